/*
 * A vertical LinearLayout that holds its own status image, title and tips views, and lets callers
 * fill all three in one render call.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.result.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.annotation.DrawableRes

import cn.dralatia.filoink.R

import kotlinx.android.synthetic.main.view_notarize_sign_result.view.*

class NotarizeResultView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  init {
    this.orientation = VERTICAL
    // Inflating with this view as root attaches the children here, so imStatus, tvTitle and tvTips
    // resolve.
    inflate(context, R.layout.view_notarize_sign_result, this)
  }

  fun render(
    @DrawableRes imgRes: Int,
    title: String,
    tips: CharSequence
  ){
    imStatus.setImageResource(imgRes)
    tvTitle.text = title
    tvTips.text = tips
  }
}
