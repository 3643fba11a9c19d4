/*
 * A white, horizontally centred LinearLayout that inflates its status layout into itself. Callers
 * show one status at a time with render, which swaps the image, title and tip text together.
 */
package cn.dralatia.filoink.account_module.auth.faceDetect.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import cn.dralatia.filoink.R

import kotlinx.android.synthetic.main.view_auth_face_status.view.*

class AuthStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with this as the root attaches the layout's children directly, so the
        // synthetic imStatus, tvStatus and tvTips lookups in render can resolve.
        View.inflate(context, R.layout.view_auth_face_status, this)
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.WHITE)
    }

    fun render(title: String, @DrawableRes imgRes: Int, tips: String) {
        imStatus.setImageResource(imgRes)
        tvStatus.text = title
        tvTips.text = tips
    }
}
