/*
 * A WebView that sets its own settings when constructed: JavaScript and DOM storage on, zoom with
 * built-in controls, wide viewport fitted in overview mode, fixed 100% text zoom, GBK default
 * encoding, mixed content in compatibility mode and no caching.
 */
package cn.dralatia.android.quuikit.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class QuWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    init { settings.also {
        it.javaScriptEnabled = true
        it.setSupportZoom(true)
        it.builtInZoomControls = true
        it.defaultTextEncodingName = "GBK"
        it.useWideViewPort = true
        it.loadWithOverviewMode = true
        it.domStorageEnabled = true
        // Each load bypasses the cache.
        it.cacheMode = WebSettings.LOAD_NO_CACHE
        it.textZoom = 100
        it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    } }
}
