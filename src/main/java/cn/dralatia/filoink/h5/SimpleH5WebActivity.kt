/*
 * Shows a web page in a WebView under an app bar, with the title and URL taken from route
 * arguments. Callers build the route with route(title, url), which stores both under ARG_URL and
 * ARG_TITLE. initWidget reads them back through parse, styles the bar, configures the WebView and
 * loads the URL. onDestroy clears the WebView cache after teardown.
 */
package cn.dralatia.filoink.h5

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.databinding.ActivitySimpleH5WebContainerBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils

@SuppressLint("SetJavaScriptEnabled")
class SimpleH5WebActivity : BaseActivity() {
    companion object {
        const val PATH = "/web/simple/h5"
        const val ARG_TITLE = "arg_title"
        const val ARG_URL = "arg_url"
        /**
         * This only builds the route; the activity reads the values back under the same keys.
         */
        fun route(title: String, url: String): IRouter {
            return Router.getInstance()
                .build(PATH)
                .with(ARG_URL, url)
                .with(ARG_TITLE, title)
        }
    }


    /**
     * Set in createContentView, and both initWidget and onDestroy read it, so it must be inflated
     * before either of them runs.
     */
    private lateinit var binding: ActivitySimpleH5WebContainerBinding
    override fun createContentView(): View {
        binding = ActivitySimpleH5WebContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.appBar.setState(
            IAppbar.State(
                Icons.ARROW_LEFT.copy(color = ColorUtils.getColor(R.color.textMainColor))
            )
        )
        binding.appBar.setTitle(
            parse<String>(ARG_TITLE),
            ColorUtils.getColor(R.color.textMainColor)
        )
        binding.appBar.onBack {
            finish()
        }
        var url = parse<String>(ARG_URL)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.defaultTextEncodingName = "GBK"
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.domStorageEnabled = true
        // Every load goes to the network rather than to the cache.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.textZoom = 100
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.settings.displayZoomControls = false
        LogUtils.d("url", url)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()

        binding.webView.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any error from clearing the cache is swallowed so that destruction carries on.
        try {
            binding.webView.clearCache(true)
        } catch (e: Throwable) {

        }
    }
}
