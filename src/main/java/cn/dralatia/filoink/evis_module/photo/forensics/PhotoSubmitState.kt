/*
 * Immutable MvRx state for the photo submit screen. It holds the name, an untyped photo list, the
 * submit request status and the upload tasks, and each change produces a new copy.
 */
package cn.dralatia.filoink.evis_module.photo.forensics

import cn.dralatia.filoink.evis_module.photo.PhotoUploadRepo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class PhotoSubmitState constructor(
        val eviName: String = "",
        val photoList: List<Any> = emptyList(),

        val submitImmediate: Boolean = false,
        val submitReq: Async<Any> = Uninitialized,

        /** 用于管理上传task */
        val taskList : List<PhotoUploadRepo.UploadTask> = emptyList()
) : MvRxState
