package cn.dralatia.filoink.baselib.components.license
