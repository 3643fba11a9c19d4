/*
 * Hosts the username upgrade screen by giving BaseActivity the ViewModel class and a ViewDelegate
 * built for this activity, both typed on ViewDelegate.State.
 */
package cn.dralatia.filoink.account_module.upgradeUsername

import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.qumvvmlite.view.BaseActivity
import cn.dralatia.android.qumvvmlite.view.BaseDelegate

class UpgradeUsernameActivity : BaseActivity<ViewDelegate.State, ViewModel>() {
    override fun viewModelClass(): Class<ViewModel> = ViewModel::class.java

    override fun viewDelegate(activity: FragmentActivity): BaseDelegate<ViewDelegate.State, ViewModel> = ViewDelegate(activity)
}
