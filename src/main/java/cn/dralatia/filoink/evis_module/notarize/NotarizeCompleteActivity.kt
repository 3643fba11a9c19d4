/*
 * Confirmation screen shown after a notarization request is submitted. initWidget sets the app bar
 * title and back action, fills both hints with fixed text, and sends the confirm button to the
 * main route.
 */
package cn.dralatia.filoink.evis_module.notarize

import android.content.Intent

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity

import kotlinx.android.synthetic.main.activity_notarize_complete.*

class NotarizeCompleteActivity : BaseActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_notarize_complete

    override fun initWidget() {
        app_bar.setState(IAppbar.State(Icons.ARROW_LEFT, "申请公证"))
        app_bar.onBack { close() }

        tv_hint1.text = "提交成功"
        tv_hint2.text = "您已成功提交公证申请，工作人员将会在3个工作日内与您取得联系，请您保持联系电话畅通~"
        btn_confirm.setOnClickListener { toEvis() }
    }

    // With CLEAR_TOP and SINGLE_TOP, an existing main activity is reused and the activities above
    // it are removed, instead of stacking a new one; pageNum is 1.
    private fun toEvis() {
        Router.getInstance()
                .build("main")
                .with("pageNum", 1)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .go(this)
    }

    // Closing goes through QuActivityManager instead of this activity's own finish().
    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }
}
