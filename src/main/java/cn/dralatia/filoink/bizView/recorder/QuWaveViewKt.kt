package cn.dralatia.filoink.bizView.recorder
