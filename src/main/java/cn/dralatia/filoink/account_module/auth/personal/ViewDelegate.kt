/*
 * Drives the personal-information step of authentication. Name and ID-number edits go into the
 * activity-scoped ViewModel's State, and the view reacts to that State. The app bar's next button
 * is rebuilt whenever isEnabled changes, and pressing it calls submit with authType. The submit
 * Async shows a progress dialog while running. On failure it hands the error to QuErrorManager; on
 * success it closes this screen and routes to face detection. Back navigation reads State.isEmpty
 * to choose between closing at once and asking for confirmation.
 */
package cn.dralatia.filoink.account_module.auth.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.qumvvmlite.view.BaseDelegate
import cn.dralatia.android.qumvvmlite.viewmodel.Async
import cn.dralatia.android.qumvvmlite.viewmodel.IState
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.qumvvmlite.of
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.dto.auth.AuthFaceDetectUrl
import cn.dralatia.filoink.constants.AuthType
import cn.dralatia.filoink.extensions.res2ColorInt
import com.blankj.utilcode.util.KeyboardUtils

class ViewDelegate(val activity: FragmentActivity, private val authType: Int) : BaseDelegate<ViewDelegate.State, ViewModel>() {

    /**
     * Reads the current state once: if both fields are blank it finishes right away; otherwise the
     * activity finishes only after the dialog's positive button, so typed data is not dropped
     * silently.
     */
    private val onBack :() -> Unit = {
        of(activity, ViewModel::class.java).withState {
            when {
                it.isEmpty() -> QuActivityManager.INSTANCE.finishActivity()
                else -> activity.createCommonDialog(
                    title = "确认退出",
                    message = "退出后，认证信息不保留，是否确认退出？",
                    onPositiveListener = {
                        QuActivityManager.INSTANCE.finishActivity()
                    }
                ).show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_submit_personal_info, parent, false)
    }

    /**
     * Built once at construction; onProcess shows this same instance, and both the failure and
     * success handlers hide it.
     */
    private val progressDialog: QuDialogFragment = createProgressDialog(context = activity, msg = "提交中")

    override fun onViewCreated() {
        initToolbar()
        initInputWidget()
    }

    /**
     * Only TYPE_PERSON gets the personal wording; any other authType gets the operator wording.
     * Each text listener pushes edits into the ViewModel, so State.isEnabled follows both fields.
     */
    private fun initInputWidget() {
        val name = Input.State(
            title = if (authType == AuthType.TYPE_PERSON) "姓名" else "经办人姓名",
            hint =  if (authType == AuthType.TYPE_PERSON) "请输入姓名" else "请输入经办人姓名"
        )
        val idcard = Input.State(
            title = if (authType == AuthType.TYPE_PERSON) "身份证号码" else "经办人身份证号",
            hint =  if (authType == AuthType.TYPE_PERSON) "请输入身份证号码" else "请输入经办人身份证号"
        )

        (getView(R.id.name) as Input).apply {
            setState(name)
            textChange {
                of(activity, ViewModel::class.java).nameChange(it)
            }
        }

        (getView(R.id.idcard_num) as Input).apply {
            textChange {
                of(activity, ViewModel::class.java).idCardNumChange(it)
            }
            setState(idcard)
        }
    }

    /**
     * Any authType other than TYPE_PERSON gets the enterprise title.
     */
    private fun getActivityTitle() : String  {
        return if (authType == AuthType.TYPE_PERSON) "个人认证"
        else "企业认证"
    }

    private fun initToolbar() {
        (getView(cn.dralatia.gaoxin.R.id.app_bar) as FLAppBar).apply {
            // The button starts disabled with the secondary text colour; registerObserver later
            // replaces the whole state as isEnabled changes.
            setState(IAppbar.State(
                Icons.ARROW_LEFT,
                getActivityTitle(),
                "下一步",
                submitEnabled = false
            ))
            getSubmitView().setTextColor(res2ColorInt(R.color.textSecondaryColor))
            onBack(onBack)
            onSubmit {
                of(activity, ViewModel::class.java).submit(authType)
            }
        }
    }

    override fun registerObserver() {
        // Fires when isEnabled changes and rebuilds the full app bar state with the same icon,
        // title and label. For example, name "A" with an empty ID number gives false, and filling
        // both gives true.
        of(activity, ViewModel::class.java).selectSubscribe(activity, State::isEnabled) {
            (getView(cn.dralatia.gaoxin.R.id.app_bar) as FLAppBar).setState(IAppbar.State(
                    Icons.ARROW_LEFT,
                    getActivityTitle(),
                    "下一步",
                    submitEnabled = it
                ))
        }

        of(activity, ViewModel::class.java).asyncSubscribe(activity,
            asyncProp = State::submit,
            onProcess = {
                progressDialog.show()
            },
            onFail = onErrorHandler,
            onSuccess = submitFinished
        )
    }

    /**
     * Hides the progress dialog before handing the error to the parser and handler chain.
     */
    private val onErrorHandler: (Throwable) -> Unit = {
        progressDialog.hide()
        QuErrorManager.with(activity)
                .exception()
                .error(it)
                .parser(FLCustomErrorParser(ActivitySource(activity)))
                .handler(FLCustomErrorHandler())
                .start()
    }

    /**
     * Finishes the current activity first, then routes with the returned authUrl and the same
     * authType, and finally hides the soft keyboard.
     */
    private val submitFinished: (AuthFaceDetectUrl) -> Unit = {
        progressDialog.hide()
        QuActivityManager.INSTANCE.finishActivity()
        Router.getInstance().build("auth/faceDetect")
            .with("arg_auth_url", it.authUrl)
            .with("arg_auth_type", authType)
            .go(activity)
        KeyboardUtils.hideSoftInput(activity)
    }

    /**
     * submit starts as Uninitialized until submit is called.
     */
    data class State(
            val name: String = "",
            val idCardNum: String = "",
            val submit: Async<AuthFaceDetectUrl> = Async.Uninitialized
    ) : IState {
        /**
         * With only the name filled, isEnabled is false and isEmpty is also false, so back still
         * asks for confirmation.
         */
        val isEnabled get() = name.isNotEmpty() && idCardNum.isNotEmpty()
        fun isEmpty() = name.isEmpty() && idCardNum.isEmpty()
    }
}
