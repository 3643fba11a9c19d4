/*
 * Drives the username-edit screen: it inflates the layout, sets up the app bar, title, input hint
 * and complete button, and ties them to the ViewModel's State. The starting name is parsed from
 * the activity under "old_value" into oldValue, and each edit in the input is copied into
 * newValue. Subscriptions push oldValue into the input and isEnabled into the button. The request
 * result either shows a toast and finishes the activity, or goes to the error manager.
 */
package cn.dralatia.filoink.account_module.upgradeUsername

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.qumvvmlite.view.BaseDelegate
import cn.dralatia.android.qumvvmlite.viewmodel.Async
import cn.dralatia.android.qumvvmlite.viewmodel.IState
import cn.dralatia.android.qumvvmlite.of
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget
import cn.dralatia.filoink.baselib.components.input.common.ICommonInput
import cn.dralatia.filoink.baselib.dto.ProfileResponse

class ViewDelegate(private val activity: FragmentActivity) : BaseDelegate<ViewDelegate.State, ViewModel>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.activity_upgrade_username, parent, false)

    override fun onViewCreated() {
        getView<FLAppBar>(cn.dralatia.gaoxin.R.id.app_bar).setState(
            IAppbar.State(
                Icons.ARROW_LEFT
            )
        )

        getView<FLAppBar>(cn.dralatia.gaoxin.R.id.app_bar).onBack(onBack)

        getView<TextView>(cn.dralatia.gaoxin.R.id.tv_title).text = "修改用户名"

        getView<FLCommonInputWidget>(R.id.fli_txt).setState(
            ICommonInput.State(
                hint = "请输入昵称"
            )
        )

        // Each change in the input hands back the widget's State, and its content becomes
        // newValue; isEnabled is then derived again from it.
        getView<FLCommonInputWidget>(R.id.fli_txt).stateChanged { syncNewValue(it) }

        // The button only triggers submit; whether it can be pressed is set by the isEnabled
        // subscription below.
        getView<View>(cn.dralatia.gaoxin.R.id.btn_complete).setOnClickListener { submit() }

        // Seeds oldValue from the value parsed from the activity under the key "old_value"; the
        // oldValue subscription then shows it in the input.
        activity.of(ViewModel::class.java).setState {
            copy(
                oldValue = parse<String>(activity, "old_value")
            )
        }
    }

    override fun registerObserver() {
        // Writes oldValue into the input as its content, so the field starts out holding the
        // current name.
        activity.of(ViewModel::class.java).selectSubscribe(activity, State::oldValue) {
            getView<FLCommonInputWidget>(R.id.fli_txt)
                .setState(
                    ICommonInput.State(
                        content = it
                    )
                )
        }

        activity.of(ViewModel::class.java).selectSubscribe(activity, State::isEnabled) {
            getView<View>(cn.dralatia.gaoxin.R.id.btn_complete)
                .isEnabled = it
        }

        // Routes the request's Async result: failures go to errorHandler, and a ProfileResponse
        // goes to onSucceed.
        activity.of(ViewModel::class.java).asyncSubscribe(
            activity,
            State::request,
            onFail = errorHandler,
            onSuccess = onSucceed
        )
    }

    private fun syncNewValue(state: ICommonInput.State) =
        activity.of(ViewModel::class.java).setState { copy(newValue = state.content) }

    private fun submit() = activity.of(ViewModel::class.java).submit()

    private val onBack: () -> Unit = { QuActivityManager.INSTANCE.finishActivity() }

    /**
     * On success, shows a toast, then closes the current activity through QuActivityManager.
     */
    private val onSucceed: (ProfileResponse) -> Unit = {
        activity.showToast("用户名修改成功")
        QuActivityManager.INSTANCE.finishActivity()
    }

    /**
     * Passes the throwable through the error manager, which parses it with FLCustomErrorParser
     * using the activity as source and handles it with FLCustomErrorHandler; start runs the chain.
     */
    private val errorHandler: (Throwable) -> Unit = {
        QuErrorManager
            .with(activity)
            .exception()
            .error(it)
            .parser(
                FLCustomErrorParser(
                    ActivitySource(activity)
                )
            )
            .handler(FLCustomErrorHandler())
            .start()

    }

    data class State(
        val oldValue: String = "",
        val newValue: String = "",
        val request: Async<ProfileResponse> = Async.Uninitialized
    ) : IState {
        /**
         * Example: oldValue "Tom" and newValue "Tom" give false; "Tommy" gives true; a name of 1
         * or 13 characters gives false.
         */
        val isEnabled: Boolean
            get() = newValue.isNotEmpty() &&
                    oldValue != newValue &&
                    newValue.length in 2..12
    }
}
