package cn.dralatia.filoink.baselib.components.form
