package cn.dralatia.filoink.account_module.aboutUs.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.filoink.R
import cn.dralatia.filoink.glide.easyLoad

import com.bumptech.glide.Glide

class Copyright @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with this as parent attaches the children here, which render relies on when it
        // looks up imLogo and tv_title.
        View.inflate(context, R.layout.delegate_about_us_copright, this)
    }

    fun render(title: String,logo: String) {
        easyLoad(
            Glide.with(this),
            findViewById<AppCompatImageView>(R.id.imLogo),
            logo
        )
        findViewById<TextView>(R.id.tv_title).text = "版权所有：$title\nCopyright @ 2021 All Right Reserved"
    }
}
