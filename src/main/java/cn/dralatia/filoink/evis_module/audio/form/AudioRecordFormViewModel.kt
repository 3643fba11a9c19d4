/*
 * Keeps the audio form's name in state and, on submit, requests an RTMP URL for that name under
 * the Audio category.
 */
package cn.dralatia.filoink.evis_module.audio.form

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.photo.BaseEvidenceRepo

class AudioRecordFormViewModel(state: AudioRecordFormState)
    : BaseViewModel<AudioRecordFormState>(state) {

    private val repo = BaseEvidenceRepo()

    fun onNameChange(name: String) {
        setState { copy(name = name) }
    }

    fun submit() {
        withState {
            // execute writes each stage of the request (loading, success or failure) into request,
            // and subscribeOnIO runs that request off the main thread.
            execute(repo.getRtmpUrl(it.name, CategoryType.Audio).subscribeOnIO(), {
                copy(request = it)
            })
        }
    }

}
