/*
 * Keeps the area list and the selected area code for a nationality picker. initData loads the list
 * from LegalNationalityRepo and marks the matching entry. handleItemClick later recomputes each
 * LocationVO's flag from the current state.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation

import cn.dralatia.android.mvvmlite.BaseViewModel
import cn.dralatia.android.mvvmlite.IState
import cn.dralatia.android.mvvmlite.replaceIf
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.account_module.auth.selectLocation.vo.LocationVO

class LegalNationalityVM : BaseViewModel<LegalNationalityVM.State>(State()) {

    data class State(
        var selAreaCode: Int? = null,
        var areaList: List<ItemVO> = emptyList(),
    ) : IState

    /**
     * A null code marks nothing, and items that are not LocationVO pass through unchanged.
     */
    fun initData(selAreaCode: Int?) {
        val areaList = LegalNationalityRepo.getAreaList().map {
            if (it is LocationVO && selAreaCode != null && it.location.code == selAreaCode) {
                it.copy(isSelect = true)
            } else {
                it
            }
        }
        setState { copy(selAreaCode = selAreaCode, areaList = areaList) }
    }

    /**
     * Clicking 86 marks every LocationVO with code 86 and unmarks the rest, which clears any
     * earlier pick.
     */
    fun handleItemClick(areaCode: Int) {
        withState {

            // Only the clicked location stays selected
            val newAreaList = it.areaList.replaceIf(
                cond = { t -> t is LocationVO },
                new = { t ->
                    val vo = t as LocationVO
                    vo.copy(isSelect = vo.location.code == areaCode)
                }
            )

            setState { copy(selAreaCode = areaCode, areaList = newAreaList) }
        }
    }

}
