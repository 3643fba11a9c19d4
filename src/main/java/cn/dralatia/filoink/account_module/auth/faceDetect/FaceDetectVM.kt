/*
 * Runs the repository's looper observable through execute, so that each Async emission is copied
 * into the state's authResult.
 */
package cn.dralatia.filoink.account_module.auth.faceDetect

import cn.dralatia.filoink.common.mvrx.BaseViewModel

class FaceDetectVM(state: FaceDetectState) : BaseViewModel<FaceDetectState>(state) {
    private val repo by lazy { FaceAuthRepository() }

    fun startLoop() {
        execute(repo.startLooper()) { copy(it) }
    }
}
