/*
 * Fills an inflated view_auth_selector layout with a title and a content line, showing the
 * placeholder in textNoInputColor when content is null or blank. render also stores a caller
 * payload in originData, and onItemClick makes the whole view clickable.
 */
package cn.dralatia.filoink.account_module.auth.component

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.extensions.res2ColorInt
import kotlinx.android.synthetic.main.view_auth_selector.view.*

class Selector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                         defStyleAttr: Int = 0) : ConstraintLayout(context, attrs,
    defStyleAttr) {
    var originData: Any? = null
    var mClickLi: (() -> Unit)? = null
    init {
        inflate(context, R.layout.view_auth_selector, this)
    }

    fun render(title:String,content:String?,placeholder: String? = null,data: Any? = null) {
        tv_title.text = title
        if (content.isNullOrBlank()){
            tvContent.text = placeholder
            tvContent.setTextColor(res2ColorInt(R.color.textNoInputColor))
        }else{
            tvContent.text = content
            tvContent.setTextColor(res2ColorInt(R.color.textMainColor))
        }
        // Overwritten on every call, so omitting data resets it to null.
        originData = data
    }

    fun showDivider(flag:Boolean) {
        divider.ifShow { flag }
    }

    fun onItemClick(li : () -> Unit) {
        mClickLi = li
        // The listener reads mClickLi at tap time, so setting the field later changes the action.
        setOnClickListener { mClickLi?.invoke() }
    }

}
