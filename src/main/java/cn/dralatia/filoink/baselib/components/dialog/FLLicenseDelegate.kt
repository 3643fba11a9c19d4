/*
 * Shows a web page from the params URL inside a dialog with a close icon. onCreateHolder builds
 * the web view and adds it to the layout's container, onBindHolder loads the URL into it, and
 * onViewDestroyed hands cleanup to the container and drops the web view reference.
 */
package cn.dralatia.filoink.baselib.components.dialog

import android.view.LayoutInflater
import android.view.View
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.android.quuikit.iconfont.QuIconView
import cn.dralatia.android.quuikit.webview.QuWebView
import cn.dralatia.android.quuikit.webview.QuWebViewContainer
import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.baselib.components.Icons

class FLLicenseDelegate() : BaseDelegate() {

    private var container: QuWebViewContainer? = null
    private var webView: QuWebView? = null

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(
            R.layout.dialog_delegate_fl_license,
            null
        )
    }

    override fun onCreateHolder(holder: DialogHolder, dialogInterface: QuDialog) {
        val view = holder.getView<QuWebViewContainer>(R.id.webview_container)
        // The web view is built in code from the holder's context and added to the container here,
        // so it exists before onBindHolder loads a URL into it.
        webView = QuWebView(holder.context())
        view.addWebView(checkNotNull(webView))
        container = view
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.getView<QuIconView>(R.id.btn_close).icon(Icons.CLOSE)

        holder.getView<QuIconView>(R.id.btn_close).setOnClickListener {
            dialog.dismiss()
        }

        // The "url" key must be present, because a null parse result throws here through !!.
        webView?.loadUrl(params.parse<String>("url")!!)
    }

    override fun onViewDestroyed() {
        container?.onDestroy()
        webView = null
    }

}
