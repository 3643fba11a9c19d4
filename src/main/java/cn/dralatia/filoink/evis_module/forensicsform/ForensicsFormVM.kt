/*
 * Keeps the form's category and name in state and fetches an RTMP URL built from them, so initType
 * must run before getRtmpUrl.
 */
package cn.dralatia.filoink.evis_module.forensicsform

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.photo.BaseEvidenceRepo

class ForensicsFormVM(state: ForensicsFormState) : BaseViewModel<ForensicsFormState>(state) {
    private val repo: BaseEvidenceRepo = BaseEvidenceRepo()

    fun initType(type: CategoryType) {
        setState { copy(type = type) }
    }
    fun getRtmpUrl() {
        // The current name and category are passed in, a null type throws, and execute records the
        // request's loading, success or failure in rtmpRequest.
        withState { state ->
            execute(
                repo.getRtmpUrl(
                    state.evidenceName,
                    state.type!!
                ).subscribeOnIO()
            ) { copy(rtmpRequest = it) }
        }
    }

    fun onNameChange(evidenceName: String) {
        setState { copy(evidenceName = evidenceName) }
    }


}
