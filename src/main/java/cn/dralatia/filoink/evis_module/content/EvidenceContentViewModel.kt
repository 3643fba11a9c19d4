/*
 * Keeps the form state in step with user edits. On submit it reads the current name and content
 * from state, adds the device's Android ID and uploads them through the base evidence repository.
 * The upload's progress and result are recorded in request.
 */
package cn.dralatia.filoink.evis_module.content

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.photo.BaseEvidenceRepo

import com.blankj.utilcode.util.DeviceUtils

class EvidenceContentViewModel(state: EvidenceContentState) : BaseViewModel<EvidenceContentState>(state) {
    private val repo = BaseEvidenceRepo()

    fun onNameChanged(name: String) {
        setState { copy(name = name) }
    }

    fun onContentChange(content: String) {
        setState { copy(content = content) }
    }

    fun submit() = withState {
        val name = it.name
        val content = it.content
        val androidID = DeviceUtils.getAndroidID()

        // The upload is subscribed on the IO scheduler, and execute copies each Loading, Success
        // or Fail value into request.
        repo.uploadContentEvidence(name, content, androidID)
            .subscribeOnIO()
            .execute { copy(request = it) }
    }
}
