package cn.dralatia.filoink.account_module.aboutUs

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatImageView

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.aboutUs.component.Copyright
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.glide.easyLoad

import com.bumptech.glide.Glide
import com.dralatia.res_lib.CommonRes

class AboutUsActivity : BaseActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_about_us

    /**
     * Back action handed to the app bar; finishing goes through QuActivityManager.
     */
    private val onBack :() -> Unit = {
        QuActivityManager.INSTANCE.finishActivity()
    }

    override fun initWidget() {
        val appBar = findViewById<FLAppBar>(R.id.app_bar)

        appBar.setState(IAppbar.State(
            leftIcon = Icons.ARROW_LEFT,
            title = "关于我们"
        ))
        appBar.onBack(onBack)

        val other = CommonRes.res?.skinMobileModel?.otherPics
        // Any null along the CommonRes chain falls back to an empty URL string.
        val logo = other?.mobileLogoPic ?: ""
        easyLoad(Glide.with(this), findViewById<AppCompatImageView>(R.id.iv_logo), logo)
        wv()

        // Re-reads the same otherPics chain as above, with the same empty-string fallback for the
        // image.
        findViewById<Copyright>(R.id.copyright).render(CommonRes.getNotarizeProvider(),CommonRes.res?.skinMobileModel?.otherPics?.weixinQrPic?:"")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun wv() {
        val wv = findViewById<WebView>(R.id.webview)
        wv.settings.domStorageEnabled = true
        wv.settings.javaScriptEnabled = true
        wv.settings.blockNetworkImage = false
        wv.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // keep every link inside this WebView
        wv.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && view != null) {
                    view.loadUrl(url)
                }
                // Returning true stops the WebView's own load, so the only navigation is the
                // loadUrl above; a null URL or view just drops the click.
                return true
            }
        }
        Log.d("aboutus", "info -> ${CommonRes.getAboutUsTxt()}")
        // The about-us text is loaded as an HTML string, not fetched from a URL.
        wv.loadData(CommonRes.getAboutUsTxt(), "text/html", "UTF-8")
    }

    companion object {
        const val PATH = "account/aboutUs"
    }
}
