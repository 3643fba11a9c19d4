/*
 * Shows a failed-scan result screen reached through PATH, with its tip text taken from the
 * ARG_ERR_MSG route argument. Both the back arrow and the next button simply close the screen.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.result

import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity

import kotlinx.android.synthetic.main.activity_notarize_invalid_qr_code.*

class InvalidURLErrorActivity : BaseActivity() {

    companion object {
        const val PATH = "/notarize/invalidQRCode"
        const val ARG_ERR_MSG = "arg_err_msg"
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_notarize_invalid_qr_code
    }
    override fun initWidget() {
        app_bar.setState(IAppbar.State(Icons.ARROW_LEFT))
        app_bar.onBack { finish() }
        // parse reads the routed argument by this key, and the text is passed as rich text into
        // the shared result view.
        val tips = parse<String>(this, ARG_ERR_MSG)
        resultView.render(R.drawable.icon_notarize_sign_fail,
          "扫码失败！",
          QuSpan.Builder().append(tips).create().richTxt()
        )
        nextBtn.setOnClickListener { finish() }
    }
}
