/*
 * Displays a fixed notice screen for content that cannot be previewed. Both the app bar's back
 * arrow and the confirm button lead to close, which finishes the activity through
 * QuActivityManager.
 */
package cn.dralatia.filoink.media_module.unsupport

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity

import com.ruffian.library.widget.RTextView

import cn.dralatia.filoink.media_module.R

class NotSupportPreviewActivity : BaseActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_unsupport_preview

    override fun initWidget() {
        findViewById<FLAppBar>(R.id.app_bar).setState(IAppbar.State(Icons.ARROW_LEFT))
        findViewById<FLAppBar>(R.id.app_bar).onBack {
            close()
        }
        findViewById<RTextView>(R.id.btn_confirm).setOnClickListener {
            close()
        }
    }

    /**
     * Both listeners share this one exit path, so changing how the screen closes needs an edit
     * only here.
     */
    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }
}
