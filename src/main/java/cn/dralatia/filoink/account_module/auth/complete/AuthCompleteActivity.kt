/*
 * Hosts the auth-complete screen: the base activity gets its view from ViewDelegate and its view
 * model from the ViewModel class returned here, both typed by the same State.
 */
package cn.dralatia.filoink.account_module.auth.complete

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.qumvvmlite.view.BaseActivity
import cn.dralatia.android.qumvvmlite.view.BaseDelegate

class AuthCompleteActivity : BaseActivity<
        ViewDelegate.State,
        ViewModel
        >() {


    override fun viewDelegate(activity: FragmentActivity): BaseDelegate<ViewDelegate.State, ViewModel> =
        ViewDelegate(activity)

    override fun viewModelClass(): Class<ViewModel> = ViewModel::class.java


}
