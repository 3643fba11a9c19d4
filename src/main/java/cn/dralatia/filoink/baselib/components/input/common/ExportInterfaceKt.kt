package cn.dralatia.filoink.baselib.components.input.common
