/*
 * Displays the result of an account authentication check as a list, driven by an MvRx view model.
 * initWidget wires the app bar and the list adapter, then asks the view model to load the result.
 * observeVM pushes each state slice into its view: the app bar state, the list items and the
 * request outcome. The app bar back and submit actions and the hardware back key all lead to the
 * user_centre route.
 */
package cn.dralatia.filoink.account_module.auth.authResult

import android.view.KeyEvent

import androidx.recyclerview.widget.RecyclerView

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.authResult.delegate.ImageDelegate
import cn.dralatia.filoink.account_module.auth.authResult.delegate.ItemDelegate
import cn.dralatia.filoink.account_module.auth.authResult.delegate.SectionDelegate
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.extensions.res2ColorInt

import com.airbnb.mvrx.viewModel

class AuthResultActivity : BaseActivity() {

    companion object {
        const val PATH = "account/authResult"
    }

    private val vm: AuthResultVM by viewModel()

    /**
     * Shows the throwable's message as a toast, falling back to an empty string when the message
     * is null.
     */
    private val onFail: (Throwable) -> Unit = {
        showToast(it.message ?: "")
    }

    override fun getLayoutRes() = R.layout.activity_auth_result

    override fun initWidget() {
        findViewById<FLAppBar>(R.id.app_bar).apply {
            onBack { handleBackPressed() }
            // Submit behaves exactly like back, and its text is tinted with the secondary text
            // colour.
            onSubmit { handleBackPressed() }
            getSubmitView().setTextColor(res2ColorInt(R.color.textSecondaryColor))
        }

        // The three delegates are registered before initialize(), ahead of any items delivered by
        // observeVM.
        findViewById<RecyclerView>(R.id.rcv_list).bind()
            .add(ItemDelegate())
            .add(ImageDelegate())
            .add(SectionDelegate())
            .initialize()

        // Loading is triggered only after the list is bound, so the item updates arrive at an
        // initialized RecyclerView.
        vm.getAuthResult()
    }

    override fun observeVM() {
        vm.selectSubscribe(this, AuthResultState::appbar) {
            findViewById<FLAppBar>(R.id.app_bar).setState(it)
        }
        vm.selectSubscribe(this, AuthResultState::items) {
            findViewById<RecyclerView>(R.id.rcv_list).update(it)
        }
        // The request result is passed to isFail with onFail, which produces the toast on failure.
        vm.selectSubscribe(this, AuthResultState::request) {
            it.isFail(onFail)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the default back handling never runs; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun handleBackPressed() {
        // finish() is handed to the navigation call as a lambda rather than being called directly
        // here.
        QuActivityManager.INSTANCE.navigateToActivity("user_centre") { finish() }
    }

}
