// Stand-in for the face service's WebView helper (a sign-in service, not served): it sets up the
// WebView for the face-check page; there is no camera recording, so a file chooser is answered
// with no file and no activity result is taken.
package cn.dralatia.filoink.account_module.auth.faceDetect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class WBH5FaceVerifySDK private constructor() {

    companion object {
        private val INSTANCE by lazy { WBH5FaceVerifySDK() }

        @JvmStatic
        fun getInstance(): WBH5FaceVerifySDK = INSTANCE
    }

    fun setWebViewSettings(webView: WebView, context: Context) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
    }

    fun recordVideoForApiBelow21(uploadMsg: ValueCallback<Uri>, acceptType: String, activity: Activity) {
        uploadMsg.onReceiveValue(null)
    }

    fun recordVideoForApi21(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        activity: Activity,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        filePathCallback.onReceiveValue(null)
    }

    fun receiveH5FaceVerifyResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
