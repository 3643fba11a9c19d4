/*
 * Keeps the camera screen's list of captured files in view-model state. Files can be added one at
 * a time or replaced all at once from upload tasks.
 */
package cn.dralatia.filoink.evis_module.photo.camera

import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.photo.PhotoUploadRepo
import java.io.File

class ForensicsCameraVM(state: ForensicsCameraState) :
    BaseViewModel<ForensicsCameraState>(state) {


    fun add2Task(file: File) {
        // Builds a new list and passes it to copy, so the previous state's list is never changed
        // in place.
        setState {
            val list = fileList.toMutableList()
            list.add(file)
            copy(list)
        }
    }

    /**
     * Replaces the list instead of merging it, so files added earlier through add2Task are
     * dropped.
     */
    fun setFileTaskList(taskList: List<PhotoUploadRepo.UploadTask>) {
        val list = taskList.map {
            it.file
        }
        setState {
            copy(list)
        }
    }

}
