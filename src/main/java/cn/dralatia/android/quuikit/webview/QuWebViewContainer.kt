/*
 * Hosts a QuWebView inside a FrameLayout at match-parent size and tears it down when the host is
 * destroyed. addWebView records the view and attaches it. onDestroy detaches every child and then,
 * if a view was recorded, clears its clients and destroys it.
 */
package cn.dralatia.android.quuikit.webview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.FrameLayout

class QuWebViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var webView: QuWebView? = null

    fun addWebView(webView: QuWebView) {
        // A second call replaces this reference, so only the latest view is destroyed, although
        // removeAllViews still detaches every child.
        this.webView = webView

        addView(webView, createWebViewLayoutParams())
    }

    /** 请在 [Activity.onDestroy] 中调用本方法。 */
    fun onDestroy() {
        // Detaching before destroy means the WebView is no longer in the view hierarchy when it is
        // destroyed.
        removeView(webView)

        removeAllViews()

        webView?.let {
            // Resets the clients so their callbacks no longer run after destruction.
            it.webChromeClient = null
            it.webViewClient = WebViewClient()
            it.destroy()
        }
    }

    /**
     * [webView]的默认布局参数。
     */
    private fun createWebViewLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
