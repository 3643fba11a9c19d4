/*
 * Sets pageNum from a tab or pager position, or from a bus event naming a category.
 */
package cn.dralatia.filoink.evis_module.evis

import android.util.Log
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.category.CategoryType

class EvidenceViewModel(
	state: EvidenceState
): BaseViewModel<EvidenceState>(state) {
	fun jump2Page(categoryType: Any) {
		if(categoryType !is CategoryType) return
		Log.d("LiveEventBus", "onReceice ${categoryType.type}")
		// Matches on type, not identity, so Web gives 4; an unknown type gives -1 and leaves the
		// page unchanged.
		val index = category.indexOfFirst {
			it.type == categoryType.type
		}
		if(index >= 0) {
			setState {
				copy(pageNum = index)
			}
		}
	}

	fun onPageChange(position: Int) = setState {
		copy(pageNum = position)
	}
}
