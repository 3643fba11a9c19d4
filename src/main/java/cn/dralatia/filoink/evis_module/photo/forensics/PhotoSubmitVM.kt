/*
 * Builds the photo grid from upload tasks and sends the evidence once every task has an attachment
 * id. setUploadTaskList takes each task-list update, rebuilds the grid and then either cancels a
 * requested submit on a failed upload or retries it. submit() records the request and tries at
 * once, so a submit made while uploads are running goes out on a later update.
 */
package cn.dralatia.filoink.evis_module.photo.forensics

import android.util.Log

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.photo.BaseEvidenceRepo
import cn.dralatia.filoink.evis_module.photo.PhotoUploadRepo

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.blankj.utilcode.util.DeviceUtils
import com.dralatia.res_lib.CommonRes

class PhotoSubmitVM(state: PhotoSubmitState) : BaseViewModel<PhotoSubmitState>(state) {

    private val repo = BaseEvidenceRepo()

    fun setUploadTaskList(taskList: List<PhotoUploadRepo.UploadTask>) {
        // The grid mixes item types, hence ArrayList<Any>: one item per task's file, then at most
        // one add button.
        val list = taskList.mapTo(ArrayList<Any>()) { PhotoItemBinderVO(file = it.file) }
        if (list.size < CommonRes.maxPicNum) {
            list.add(AddBtnVO())
        }
        setState {
            copy(photoList = list, taskList = taskList)
        }
        withState { state ->
            // a finished task that has no result, i.e. a failed upload
            val failedTask = state.taskList.firstOrNull { task ->
                task.loadState == PhotoUploadRepo.DONE && task.result == null
            }
            // A failed upload cancels a pending submit. submitReq becomes Fail only while it is
            // still Loading, so a finished request's result is kept.
            if (state.submitImmediate && failedTask != null) {
                if (state.submitReq is Loading) {
                    setState {
                        copy(submitImmediate = false, submitReq = Fail(Throwable("上传失败，请重试")))
                    }
                } else {
                    setState { copy(submitImmediate = false) }
                }
            } else {
                checkIfNeedSubmit()
            }
        }
    }

    fun submit(){
        setState {
            copy(submitImmediate = true, submitReq = Loading())
        }
        checkIfNeedSubmit()
    }

    private fun checkIfNeedSubmit(){
        withState { oldState ->
            val noFailedTask = oldState.taskList.firstOrNull { task->
                task.loadState == PhotoUploadRepo.DONE && task.result==null
            }==null
            // Nothing is sent while a finished task has no result, or when no submit was requested.
            if(oldState.submitImmediate && noFailedTask.not())return@withState
            if(oldState.submitImmediate.not())return@withState
            // Example: three tasks with two results give two ids. The size check below then waits
            // for the last upload instead of sending a partial list.
            val attachIds = oldState.taskList.mapNotNull {
                it.result?.attachmentId
            }
            if(attachIds.size!=oldState.taskList.size)return@withState
            // The request's async state goes into submitReq, replacing the Loading set by
            // submit().
            repo.uploadPhotoEvidence(oldState.eviName, DeviceUtils.getAndroidID(), attachIds)
                .subscribeOnIO()
                .execute{ async ->
                    copy(submitReq = async)
                }
        }
    }

    fun setName(name: String?) {
        // A null name leaves eviName unchanged.
        name?.let {
            setState { copy(eviName = name) }
            Log.d("submitPage", "name $name")
        }
    }
}
