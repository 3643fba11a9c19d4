/*
 * Holds the detail screen's row list and three separate async states: the detail load, the
 * notarize request and the open-detail action.
 */
package cn.dralatia.filoink.evis_module.detail

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class EvidenceDetailState(
        val items: List<ItemVO> = listOf(),
        val detail: Async<List<ItemVO>> = Uninitialized,
        val notarize: Async<String> = Uninitialized,
        val toDetailAction: Async<Any> = Uninitialized
) : MvRxState
