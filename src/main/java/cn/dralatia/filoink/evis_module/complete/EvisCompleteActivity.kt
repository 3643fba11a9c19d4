/*
 * Shows the screen after evidence is submitted, using the category passed in the route extras.
 * initData posts that category to "refresh_evidence_list", and initWidget fills the app bar title,
 * hint texts and a clickable rich-text link from it. The link reopens "main" on page 1 and, 200 ms
 * later, posts the category to "category_type". The app bar back button and the confirm button
 * instead finish every activity except "main".
 */
package cn.dralatia.filoink.evis_module.complete

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.databinding.ActivityEvisCompleteBinding
import cn.dralatia.filoink.evis_module.category.CategoryType
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Desc: 证据提交成功
 */
class EvisCompleteActivity : BaseActivity() {

    private lateinit var binding: ActivityEvisCompleteBinding

    override fun createContentView(): View {
        binding = ActivityEvisCompleteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // 通知证据列表刷新
        LiveEventBus.get<CategoryType>("refresh_evidence_list").post(parse<CategoryType>(ARG_TYPE))
    }

    override fun initWidget() {
        // parse(ARG_TYPE) reads the extra that route() stored, and State turns it into the noun
        // used in both hints.
        val state = State(parse(ARG_TYPE))
        binding.appBar.onBack { toMain() }
        binding.appBar.setState(
            IAppbar.State(
                Icons.ARROW_LEFT,
                state.categoryType.title
            )
        )
        // 提示语
        binding.tvHint2.movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod lets the span's onClick fire, and the transparent highlight hides the
        // tap background.
        binding.tvHint2.highlightColor = Color.TRANSPARENT
        // button
        binding.btnConfirm.text = "我知道了"
        binding.btnConfirm.setOnClickListener { toMain() }

        // 按证据类型填充提示语
        binding.tvHint1.text = getString(R.string.evidence_complete).format(state.evisType)
        val isOverTime = parse<Boolean>(ARG_IS_OVER_TIME)

        // 富文本
        val richTxt = QuSpan.Builder()
            .append("您可以前往")
            .append("「证据列表」")
            .setColor(ColorUtils.getColor(R.color.mainColor))
            .onClick(toHomePage)
            .append("查看${state.evisType}详情！")
            .create().richTxt()

        binding.tvHint2.text = richTxt
    }

    /**
     * The category is posted after a 200 ms delay on the UI thread instead of in the route, so
     * main receives it on "category_type" after it has been brought forward with CLEAR_TOP and
     * SINGLE_TOP.
     */
    private val toHomePage: () -> Unit = {
        // 需要回到首页，并且 跳转到对应的 证据列表页面
        Router.getInstance().build("main")
            .with("pageNum", 1)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .go(this)
        // 延迟后发送当前证据类别
        ThreadUtils.runOnUiThreadDelayed({
            LiveEventBus.get<CategoryType>("category_type")
                .post(parse<CategoryType>(ARG_TYPE))
        }, 200)
    }

    private fun toMain() {
        QuActivityManager.INSTANCE.finishAllActivityExcept("main")
    }

    /**
     * Not calling super leaves the hardware back key with no effect, so the screen is left only
     * through toMain or the link.
     */
    override fun onBackPressed() {
        // 拦截物理按键
    }

    companion object {
        const val ARG_TYPE = "category_type"
        const val ARG_IS_OVER_TIME = "ARG_IS_OVER_TIME"

        /* Router */
        const val PATH = "evidence_complete"
        /**
         * isOverTime defaults to false, and both keys must match what parse reads in initData and
         * initWidget.
         */
        fun route(type: CategoryType, isOverTime: Boolean = false): IRouter {
            return Router.getInstance().build(PATH)
                .with(ARG_TYPE, type)
                .with(ARG_IS_OVER_TIME, isOverTime)
        }
    }
}
