/*
 * Holds the evidence form's screen state: chosen category, typed name, an SMS-code flag and the
 * RTMP URL request's async status.
 */
package cn.dralatia.filoink.evis_module.forensicsform

import cn.dralatia.filoink.evis_module.category.CategoryType

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class ForensicsFormState(
    val type: CategoryType? = null,
    val evidenceName: String = "",
    val needCheckSMSCode:Boolean = false,
    val rtmpRequest: Async<String> = Uninitialized
) : MvRxState
