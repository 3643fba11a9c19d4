package cn.dralatia.filoink.baselib.components.imageSelector
