/*
 * Routes a WebView's file-chooser requests to WBH5FaceVerifySDK and hands it the host activity for
 * an H5 face-verification page. Both openFileChooser overloads are for older WebViews and go to
 * recordVideoForApiBelow21. onShowFileChooser goes to recordVideoForApi21 along with the WebView
 * and the chooser params.
 */
package cn.dralatia.filoink.account_module.auth.faceDetect.webClient

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import cn.dralatia.filoink.account_module.auth.faceDetect.WBH5FaceVerifySDK

class H5FaceWebChromeClient(val activity: Activity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String) {}

    // Legacy file chooser callback used by older WebView versions
    fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
        WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, activity)
    }

    // Legacy file chooser callback with capture attribute
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
        WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, activity)
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                   fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        WBH5FaceVerifySDK.getInstance().recordVideoForApi21(
            webView, filePathCallback,
            activity, fileChooserParams
        )
        // Returning true tells WebView that this client now owns filePathCallback and must invoke
        // it later; the SDK is given that callback.
        return true
    }
}
