/*
 * Drives a screen that asks for a verification code: the layout is inflated, the app bar's back
 * action and the input widget are wired up, and the state's action is filled from the activity's
 * "action" extra. Each input change is written into the ViewModel's state as content. The button
 * calls submit with the action. Subscriptions push the title, the button's enabled flag and the
 * input's configuration from State into the views. The request's result either routes to
 * "code_verify" or goes to the error manager.
 */
package cn.dralatia.filoink.account_module.getCode

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.qumvvmlite.of
import cn.dralatia.android.qumvvmlite.view.BaseDelegate
import cn.dralatia.android.qumvvmlite.viewmodel.Async
import cn.dralatia.android.qumvvmlite.viewmodel.IState
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput

class ViewDelegate(
        private val activity: FragmentActivity
) : BaseDelegate<ViewDelegate.State, ViewModel>() {


    private val onBack: () -> Unit = {
        QuActivityManager.INSTANCE.finishActivity()
    }


    /**
     * Every edit replaces content in the shared ViewModel state, which in turn recomputes
     * isEnabled for the button subscription.
     */
    private val onContentChange: (ICommonInput.State) -> Unit = { state ->
        of(activity, ViewModel::class.java).setState {
            copy(content = state.content)
        }
    }


    // Once the code request succeeds, continue to the verification screen
    private val onSuccess: (Any) -> Unit = { _ ->
        of(activity, ViewModel::class.java).withState {
            // Content is taken from the ViewModel state at the moment of success, not from the
            // widget, so it is the last value onContentChange stored.
            Router.getInstance().build("code_verify")
                    .with("content", it.content)
                    .with("action", activity.parse<String>("action"))
                    .go(activity)
        }
    }


    /**
     * The action is parsed from the activity again on each click rather than read from State.
     */
    private val submit = View.OnClickListener {
        of(activity, ViewModel::class.java)
                .submit(activity.parse<String>("action"))
    }


    /**
     * A new error-manager chain is built for every failure, with the parser bound to this activity
     * as its source.
     */
    private val errorHandler: (Throwable) -> Unit = { error ->
        QuErrorManager
                .with(activity)
                .exception()
                .error(error)
                .parser(FLCustomErrorParser(ActivitySource(activity)))
                .handler(FLCustomErrorHandler())
                .start()
    }


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the view is returned unattached.
        return inflater.inflate(R.layout.activity_code_fetch, parent, false)
    }

    override fun onViewCreated() {
        // The app bar and title ids come from the cn.dralatia.gaoxin resources, not this
        // module's R.
        getView<FLAppBar>(cn.dralatia.gaoxin.R.id.app_bar).setState(IAppbar.State(Icons.ARROW_LEFT))
        getView<FLAppBar>(cn.dralatia.gaoxin.R.id.app_bar).onBack(onBack)
        getView<FLCommonInputWidget>(R.id.fli_content).stateChanged(onContentChange)
        getView<View>(R.id.btn_get_code).setOnClickListener(submit)
        // Placed after the listeners are set, so the widget and button already receive the state
        // change this triggers.
        of(activity, ViewModel::class.java).setState {
            // The action is copied into state only after the subscriptions can already read it;
            // until then it is "@null", for which title and input give empty placeholders.
            copy(action = activity.parse<String>("action"))
        }
    }

    override fun registerObserver() {
        of(activity, ViewModel::class.java).selectSubscribe(activity, State::title) {
            getView<TextView>(cn.dralatia.gaoxin.R.id.tv_title).text = it
        }
        // Content starts as "", so the button begins disabled until the first character is typed.
        of(activity, ViewModel::class.java).selectSubscribe(activity, State::isEnabled) {
            getView<View>(R.id.btn_get_code).isEnabled = it
        }
        // The whole input state is replaced whenever the derived value changes, which happens when
        // action goes from "@null" to its real value.
        of(activity, ViewModel::class.java).selectSubscribe(activity, State::input) {
            getView<FLCommonInputWidget>(R.id.fli_content).setState(it)
        }
        // Success and failure of the request go to onSuccess and errorHandler respectively.
        of(activity, ViewModel::class.java).asyncSubscribe(activity, State::request, onFail = errorHandler, onSuccess = onSuccess)
    }


    data class State(
            val action: String = "@null",
            val content: String = "",
            val request: Async<Any> = Async.Uninitialized
    ) : IState {
        val title: String
            get() = when (action) {
                "@reset_pwd" -> "忘记密码"
                "@bind_email" -> "绑定邮箱"
                "@null" -> ""
                else -> throw IllegalStateException()
            }

        // Phone number input for password reset, e-mail input for binding
        val input: ICommonInput.State
            get() = when (action) {
                "@reset_pwd" -> ICommonInput.State(
                        country = "+86",
                        hint = "请输入手机号",
                        inputType = InputType.TYPE_CLASS_PHONE
                )
                "@bind_email" -> ICommonInput.State(
                        hint = "请输入邮箱",
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                )
                "@null" -> ICommonInput.State(
                        hint = "",
                        inputType = InputType.TYPE_CLASS_TEXT
                )
                else -> throw IllegalStateException()
            }
        /**
         * Any non-empty text enables the button, including a single space, e.g. " " gives true
         * while "" gives false.
         */
        val isEnabled: Boolean
            get() = content.isNotEmpty()
    }
}
