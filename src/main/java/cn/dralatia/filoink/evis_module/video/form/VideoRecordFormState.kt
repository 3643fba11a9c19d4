package cn.dralatia.filoink.evis_module.video.form

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * Form input plus the state of the RTMP URL request, Uninitialized until a request is made.
 */
data class VideoRecordFormState(
    val name: String = "",
    val request: Async<String> = Uninitialized
) : MvRxState
