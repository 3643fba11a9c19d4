/*
 * Keeps the personal-identity form in State and changes it only through setState or execute.
 * Typing updates the name and ID card number. The camera permission request opens the image
 * picker, whose resulting path is stored by the caller's asyncSetter. submit sends the current
 * name and number with the auth type and stores the repository result.
 */
package cn.dralatia.filoink.account_module.auth.personal

import android.app.Application

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.quimagepicker.MediaType
import cn.dralatia.android.quimagepicker.imagePicker
import cn.dralatia.android.qumvvmlite.viewmodel.Async
import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.account_module.auth.personal.ViewDelegate.State
import cn.dralatia.filoink.baselib.RuntimeDenied

class ViewModel(application: Application) :
    BaseViewModel<State>(application, State()) {
    private val repository = SubmitPersonInfoRepo()
    // 输入姓名
    fun nameChange(name: String) {
        setState {
            copy(name = name)
        }
    }

    // 输入身份证号
    fun idCardNumChange(idCardNum: String) {
        setState {
            copy(idCardNum = idCardNum)
        }
    }

    //请求权限
    fun requestCamera(
        activity: FragmentActivity,
        asyncSetter: (State, Async<String>) -> State
    ) {
        // The picker only starts from the granted callback, and both denied handlers do nothing,
        // so a refusal leaves the state unchanged.
        activity.permission().runtime().permission(PERMISSIONS)
            .denied(
                RuntimeDenied({

                }, {

                })
            )
            .granted {
                useImagePicker(activity, MediaType.Camera, asyncSetter)
            }
            .start()
    }

    // 使用picker
    fun useImagePicker(
        activity: FragmentActivity,
        mediaType: MediaType,
        asyncSetter: (State, Async<String>) -> State
    ) {
        // The picker result is mapped to its path, or an empty string if the path is null. The
        // caller's asyncSetter decides which State field holds the resulting Async<String>.
        execute(
            activity.imagePicker(
                MIME_TYPES
            ).goForResult(mediaType), {
                it.path ?: ""
            }, asyncSetter
        )
    }

    // 提交
    fun submit(authType: Int) {
        // withState supplies the current snapshot, so the name and number submitted are the ones
        // in state when submit is called.
        withState {
            execute(repository.submit(it.name,
                it.idCardNum,
                authType).io2main(), {
                // The repository result is stored as is in submit.
                it
            }) {
                copy(submit = it)
            }
        }

    }
}
