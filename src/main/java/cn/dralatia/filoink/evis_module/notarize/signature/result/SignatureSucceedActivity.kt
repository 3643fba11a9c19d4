/*
 * Shows the screen after a notarization signature is submitted. It reuses the invalid-QR-code
 * layout and fills its result view with a success icon, title and a tip in three colour runs. The
 * back key is swallowed, so the next button is the only way out.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.result

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.extensions.res2ColorInt

import kotlinx.android.synthetic.main.activity_notarize_invalid_qr_code.*

/**
 * 公证签名成功页
 */
class SignatureSucceedActivity : BaseActivity() {

  companion object {
    const val PATH = "/notarize/signSucceed"
  }

  override fun getLayoutRes(): Int {
    return R.layout.activity_notarize_invalid_qr_code
  }
  override fun initWidget() {
    app_bar.setState(IAppbar.State(title = "扫码签名"))
    resultView.render(R.drawable.icon_notarize_sign_succeed,
      "签名提交成功！",
      QuSpan.Builder().append("签名完成，请前往网页端继续进行")
        .setColor(res2ColorInt(R.color.textParagraphColor))
        .append("「出证申请」").setColor(res2ColorInt(R.color.mainColor))
        .append("流程").setColor(res2ColorInt(R.color.textParagraphColor))
        .create().richTxt()
    )
    nextBtn.setOnClickListener {
      // Moves to the "main" activity, and this screen finishes from inside the navigation
      // callback.
      QuActivityManager.INSTANCE.navigateToActivity("main"){
        finish()
      }
    }
  }

  /**
   * 签名完成后屏蔽返回键
   */
  override fun onBackPressed() {
    //Nothing to do
  }
}
