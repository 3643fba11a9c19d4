/*
 * Shows plain text passed in through the router under the key "content". The app bar's back arrow
 * finishes the activity through QuActivityManager.
 */
package cn.dralatia.filoink.media_module.text

import android.widget.TextView

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.media_module.R

class ContentPreviewActivity : BaseActivity() {
    override fun getLayoutRes(): Int = R.layout.activity_preview_text

    override fun initWidget() {
        findViewById<FLAppBar>(R.id.app_bar).setState(IAppbar.State(Icons.ARROW_LEFT))
        findViewById<FLAppBar>(R.id.app_bar).onBack {
            QuActivityManager.INSTANCE.finishActivity()
        }
        // parse reads the routed argument by key, and the result goes straight into the TextView.
        val content = parse<String>(this, "content")
        findViewById<TextView>(R.id.tv_content).text = content
    }

}
