/*
 * Holds the text evidence form's name and content and the async status of its upload.
 */
package cn.dralatia.filoink.evis_module.content

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class EvidenceContentState(
    val name: String = "",
    val content: String = "",
    val request: Async<Any> = Uninitialized
): MvRxState
