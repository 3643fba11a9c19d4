/*
 * Inflates a bar layout into this vertical LinearLayout and exposes its confirm, cancel and resign
 * buttons as plain Views for callers to wire up.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.signName.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import cn.dralatia.filoink.R

import com.ruffian.library.widget.RLinearLayout

class SignNameOperationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_notarize_sign_name_oper_bar, this)
        orientation = VERTICAL
    }

    /**
     * Each getter calls findViewById on every access and relies on the inflate in init having
     * already added these ids.
     */
    val confirmBtn: View get() = findViewById<RLinearLayout>(R.id.confirmBtn)
    val cancelBtn: View get() = findViewById<RLinearLayout>(R.id.cancelBtn)
    val resignBtn: View get() = findViewById<RLinearLayout>(R.id.resignBtn)
}
