/*
 * Holds only the selected tab and page index, starting at the first category.
 */
package cn.dralatia.filoink.evis_module.evis

import com.airbnb.mvrx.MvRxState

data class EvidenceState(
	val pageNum: Int = 0
) : MvRxState
