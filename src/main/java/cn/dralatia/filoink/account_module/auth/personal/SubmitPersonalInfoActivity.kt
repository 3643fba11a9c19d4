/*
 * Hosts the personal-info submission screen. It reads the auth type from the launching intent and
 * passes it to ViewDelegate, and ViewModel serves as the screen's view model.
 */
package cn.dralatia.filoink.account_module.auth.personal

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.qumvvmlite.view.BaseActivity
import cn.dralatia.android.qumvvmlite.view.BaseDelegate
import cn.dralatia.android.qurouter.parse

class SubmitPersonalInfoActivity : BaseActivity<ViewDelegate.State, ViewModel>() {
    companion object {
        const val AUTH_TYPE = "auth_type"
        const val PATH = "account/personal"
    }

    override fun viewDelegate(activity: FragmentActivity): BaseDelegate<ViewDelegate.State, ViewModel> {
        // Reading the extra as Number and calling toInt() accepts any numeric type the extra was
        // stored as.
        val authType = intent.parse<Number>(AUTH_TYPE).toInt()
        return ViewDelegate(activity, authType)
    }

    override fun viewModelClass(): Class<ViewModel>  = ViewModel::class.java
}
