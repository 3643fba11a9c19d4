/*
 * Inflates the auth-complete layout and sets up the app bar with a left-arrow back icon. It fills
 * two fixed hint texts and the confirm button label, and sends both the back action and the
 * confirm click to the same close step.
 */
package cn.dralatia.filoink.account_module.auth.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.qumvvmlite.view.BaseDelegate
import cn.dralatia.android.qumvvmlite.viewmodel.IState
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.gaoxin.R

import com.ruffian.library.widget.RTextView

class ViewDelegate(
    private val activity: FragmentActivity
) : BaseDelegate<ViewDelegate.State, ViewModel>() {

    /**
     * Empty marker state, since nothing on this screen changes over time.
     */
    class State : IState

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(cn.dralatia.filoink.R.layout.activity_auth_complete, parent, false)

    override fun onViewCreated() {
        getView<FLAppBar>(R.id.app_bar).setState(
            IAppbar.State(Icons.ARROW_LEFT)
        )
        getView<FLAppBar>(R.id.app_bar).onBack { close() }
        getView<TextView>(R.id.tv_hint1).text = "认证信息提交成功"
        getView<TextView>(R.id.tv_hint2).text = "审核时间大致需要3个工作日，请耐心等待"
        getView<RTextView>(R.id.btn_confirm).text = "我知道了"
        getView<RTextView>(R.id.btn_confirm).setOnClickListener { close() }
    }

    /**
     * Both exits end the screen here, through the shared activity manager instead of the held
     * activity reference.
     */
    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }
}
