package cn.dralatia.filoink.media_module.largeImage

import cn.dralatia.android.mvvmlite.Async
import cn.dralatia.android.mvvmlite.IState
import cn.dralatia.filoink.media_module.largeImage.progressbar.ProgressBar

/**
 * 网页截图预览页的状态：下载进度、查看原图请求、保存请求
 */
data class WebScreenshotPreviewState (
    val progress: ProgressBar.State = ProgressBar.State.IDLE(),
    val seeRawRequest: Async<Float> = Async.Uninitialized,

    val saveRequest: Async<Unit> = Async.Uninitialized,
): IState
