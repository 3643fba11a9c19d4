package cn.dralatia.filoink.widget.viewpager2
