/*
 * Header row with the user's avatar, name and coin balance. render falls back to the skin's
 * default head picture when no avatar URL is given.
 */
package cn.dralatia.filoink.account_module.invest.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.bizView.AvatarView
import cn.dralatia.filoink.textview.TypefaceTextView
import com.dralatia.res_lib.CommonRes
import java.math.BigDecimal

class InvestUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_invest_coin_user_info, this)
    }

    fun render(avatarUrl: String?, userName: String?, coinNum: BigDecimal?) {
        // If the resources or skin model are missing, the fallback is an empty string.
        val defaultHeadICon = CommonRes.getRes()?.skinCommonModel?.headPic ?: ""
        findViewById<AvatarView>(R.id.avatarView)
            .setAvatar(if (avatarUrl.isNullOrBlank()) {
                defaultHeadICon
            } else {
                avatarUrl
            })

        findViewById<TextView>(R.id.tvUserName).text = userName
        findViewById<TypefaceTextView>(R.id.tvCoinNum).Roboto().text = "${coinNum}"
    }
}
