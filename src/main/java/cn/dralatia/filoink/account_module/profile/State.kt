/*
 * Holds the displayed rows and the request status, which start empty and Uninitialized.
 */
package cn.dralatia.filoink.account_module.profile

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class State(
    val items: List<ItemVO> = emptyList(),
    val request: Async<Any> = Uninitialized
) : MvRxState
