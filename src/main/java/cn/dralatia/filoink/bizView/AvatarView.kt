/*
 * A FrameLayout that inflates the profile avatar layout into itself when constructed, sets a
 * background drawable, and hands a URL to the easyLoadWithCircle extension on Glide to fill the
 * inner imAvatar view.
 */
package cn.dralatia.filoink.bizView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.dralatia.filoink.R
import cn.dralatia.filoink.glide.easyLoadWithCircle
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.view_profile_avatar.view.imAvatar

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // imAvatar is looked up in this inflated layout, so setAvatar depends on this inflation.
        inflate(context, R.layout.view_profile_avatar, this)
        setBackgroundResource(R.drawable.pic_headportrait_bg)
    }

    fun setAvatar(url: String) {
        Glide.with(imAvatar).easyLoadWithCircle(imAvatar, url)
    }

}
