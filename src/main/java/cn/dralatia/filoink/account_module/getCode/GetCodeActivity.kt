/*
 * Hosts the get-code screen by giving the base activity a ViewDelegate built on itself and the
 * ViewModel class to create.
 */
package cn.dralatia.filoink.account_module.getCode

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.qumvvmlite.view.BaseActivity
import cn.dralatia.android.qumvvmlite.view.BaseDelegate

class GetCodeActivity : BaseActivity<ViewDelegate.State, ViewModel>() {
    override fun viewDelegate(activity: FragmentActivity): BaseDelegate<ViewDelegate.State, ViewModel> {
        return ViewDelegate(activity)
    }

    override fun viewModelClass() = ViewModel::class.java
}
