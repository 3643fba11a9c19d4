/*
 * Holds the name typed into the audio form and the state of the request made with it.
 */
package cn.dralatia.filoink.evis_module.audio.form

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class AudioRecordFormState(
    val name: String = "",
    val request: Async<String> = Uninitialized
): MvRxState
