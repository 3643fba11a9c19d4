/*
 * Card view that inflates auth_card_widget into itself and lets callers set its title, description
 * and icon. Each setter looks up its child view by id on every call, so the layout must contain
 * tv_title, tv_content and iv_auth_type.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.dralatia.filoink.R

class CardWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) :
    FrameLayout(context, attributeSet, defAttr) {

    init {
        View.inflate(context, R.layout.auth_card_widget, this)
    }

    fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setContent(content: CharSequence?) {
        findViewById<TextView>(R.id.tv_content).text = content
    }

    fun setIcon(iconRes: Int) {
        findViewById<AppCompatImageView>(R.id.iv_auth_type).setImageResource(iconRes)
    }
}
