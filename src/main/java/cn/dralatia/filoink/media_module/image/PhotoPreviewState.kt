/*
 * MvRx state holding the previewed picture's url, empty by default.
 */
package cn.dralatia.filoink.media_module.image

import com.airbnb.mvrx.MvRxState

data class PhotoPreviewState(
    val url: String = ""
): MvRxState
