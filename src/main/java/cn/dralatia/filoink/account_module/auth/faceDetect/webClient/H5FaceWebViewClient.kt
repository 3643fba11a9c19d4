package cn.dralatia.filoink.account_module.auth.faceDetect.webClient

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.dralatia.filoink.account_module.auth.faceDetect.FaceDetectActivity

class H5FaceWebViewClient : WebViewClient() {

    companion object {
        // the callbackUrl sent with the person's info (SubmitPersonInfoRepo)
        const val CALLBACK_URL = "chq_android://auth/faceDetect"
    }

    /**
     * The page ends the face check by opening the callback URL, which no WebView can load: it is
     * handed back to the FaceDetectActivity on top (onNewIntent), whose poll of the auth info
     * gives the result. Other URLs load in the WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Prefix match, so a URL with query parameters added by the page still counts as the
        // callback.
        if (url.startsWith(CALLBACK_URL)) {
            view.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .setClass(view.context, FaceDetectActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            return true
        }
        // false lets the WebView load the URL itself.
        return false
    }
}
