package cn.dralatia.filoink.media_module.largeImage.progressbar
