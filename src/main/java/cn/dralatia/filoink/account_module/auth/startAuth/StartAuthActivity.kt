/*
 * Activity that only gives BaseActivity this package's ViewModel class and a new ViewDelegate
 * built from the activity, typed by ViewDelegate.State.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.qumvvmlite.view.BaseActivity
import cn.dralatia.android.qumvvmlite.view.BaseDelegate

class StartAuthActivity : BaseActivity<ViewDelegate.State, ViewModel>() {

    override fun viewModelClass(): Class<ViewModel> = ViewModel::class.java

    override fun viewDelegate(activity: FragmentActivity): BaseDelegate<ViewDelegate.State, ViewModel> =
        ViewDelegate(activity)

}
