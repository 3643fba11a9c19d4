/*
 * Keeps the text typed into the video form and the state of the request that fetches the RTMP URL
 * for that name. The form calls onNameChange on each edit and requestRtmpUrl to submit.
 */
package cn.dralatia.filoink.evis_module.video.form

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.photo.BaseEvidenceRepo

class VideoRecordFormViewModel(state: VideoRecordFormState) : BaseViewModel<VideoRecordFormState>(state) {

    private val repo = BaseEvidenceRepo()

    fun onNameChange(name: String) {
        setState { copy(name = name) }
    }

    /**
     * Reads the current name once and requests the RTMP URL for the video category.
     */
    fun requestRtmpUrl() {
        withState {
            // execute writes each stage of the call into request: Loading first, then Success with
            // the URL or Fail. Later edits to the name do not change a request already sent.
            repo.getRtmpUrl(it.name, CategoryType.Video).subscribeOnIO().execute {
                copy(request = it)
            }
        }
    }
}
