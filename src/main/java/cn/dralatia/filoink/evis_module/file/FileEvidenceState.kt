/*
 * Immutable screen state for file evidence, defaulting to an empty form with no file, no request
 * and submit disabled.
 */
package cn.dralatia.filoink.evis_module.file

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import java.io.File

data class FileEvidenceState(
    val name: String = "",
    val uri: Uri? = null,
    val realFile: File? = null,
    val request: Async<Any> = Uninitialized,
    val submitEnable: Boolean = false
) : MvRxState
