package cn.dralatia.filoink.baselib.components.fileSelector
