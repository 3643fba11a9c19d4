package cn.dralatia.filoink.baselib.components.input.pwd
