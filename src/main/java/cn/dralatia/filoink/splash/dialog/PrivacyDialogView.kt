/*
 * Builds a rounded white card that shows privacy text with agree and disagree buttons and a link
 * to the policy page, and wraps it in a non-cancelable dialog. The companion show creates the view
 * and builds the dialog through showCustomDialog. Its bind callback then renders the chosen
 * wording and installs the listeners. The deny listener is wrapped so that the dialog is dismissed
 * after the caller's callback runs. The grant listener is passed on unchanged, so this code leaves
 * the dialog open after a grant click. On dismiss, both listeners are cleared from the view.
 */
package cn.dralatia.filoink.splash.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.databinding.ViewDialogAppPrivacyBinding
import cn.dralatia.filoink.extensions.throttleFirstClick
import cn.dralatia.filoink.h5.SimpleH5WebActivity

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.hhda.andcommon.util.dp2px
import com.dralatia.res_lib.CommonRes
import com.kongzue.dialog.interfaces.OnDismissListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class PrivacyDialogView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    QMUIFrameLayout(context, attrs, defStyleAttr) {

    // These are kept in fields rather than captured in render, so they can be replaced or cleared
    // after the buttons are wired, as happens on dismiss.
    private var mOnDenyClick: View.OnClickListener? = null
    private var mOnGrantClick: View.OnClickListener? = null

    private lateinit var binding: ViewDialogAppPrivacyBinding

    init {
        radius = 2.dp2px()
        setBackgroundColor(Color.WHITE)
        // With attachToParent set to true, the inflated layout's root becomes a child of this
        // frame.
        binding = ViewDialogAppPrivacyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // When isExplain is false, it shows the first-time list of permissions with agree and disagree
    // buttons. When it is true, it shows the follow-up text, with the buttons labelled
    // disagree-and-exit and agree-and-continue.
    fun render(isExplain: Boolean) {
        val content = if (!isExplain) {
            SpanUtils()
                .append("感谢您信任并使用一键取证！").setBold()
                .append("\n1. 为给您提供取证服务，我们可能会申请手机摄像头权限、麦克风权限、手机屏幕录制权限；")
                .append("\n2. 为了确保您的证据效力，我们可能会申请位置权限、系统设备权限收集设备信息、日志信息；")
                .append("\n3. 为给您提供证据下载服务，我们可能会申请手机存储权限；")
                .append("\n4. 我们会努力采取各种安全技术保护您的个人信息，未经您同意，我们不会从第三方获取、共享或对外提供您的信息；")
                .append("\n5. 您还可以访问、更正、删除您的个人信息；")
                .create()
        } else {
            SpanUtils()
                .append("1. 尊敬的用户，您的信息仅用于为您提供服务，一键取证会坚决保障您的隐私信息安全，具体细节也可以查看用户协议及隐私政策详情；")
                .append("\n")
                .append("2. 如果您仍不同意本用户协议及隐私协议，很遗憾我们将无法继续为您提供服务；").create()
        }
        binding.tvContent.text = content
        binding.btnNegative.text = if (!isExplain) "不同意" else "不同意并退出"
        binding.btnPositive.text = if (!isExplain) "同意" else "同意并继续"

        binding.toPrivacyDetail.throttleFirstClick {
            val skin = CommonRes.getRes()?.skinMobileModel
            val baseUrl = skin?.pcSite ?: ""
            // Appends document with exactly one slash: a base ending in a slash gets it directly,
            // and any other base gets a slash inserted.
            val privacyUrl = if (baseUrl.endsWith("/")) {
                "${baseUrl}document"
            } else {
                "${baseUrl}/document"
            }

            SimpleH5WebActivity.route("用户协议及隐私政策", privacyUrl).go(context)
        }
        binding.btnPositive.throttleFirstClick {
            // The field is read at click time, so a listener set after render takes effect. A null
            // listener, as after dismiss, makes the click do nothing.
            mOnGrantClick?.onClick(this@PrivacyDialogView)
        }
        binding.btnNegative.throttleFirstClick {
            mOnDenyClick?.onClick(this@PrivacyDialogView)
        }

    }

    fun setBtnClickListener(onDeny: View.OnClickListener?, onGrant: View.OnClickListener?) {
        mOnGrantClick = onGrant
        mOnDenyClick = onDeny
    }

    companion object {
        fun show(
            context: Context,
            isExplain: Boolean,
            onDeny: View.OnClickListener,
            onGrant: View.OnClickListener,
        ) {

            // If the context is not an AppCompatActivity, showCustomDialog returns null, so
            // nothing is shown and the dismiss hook is skipped.
            val privacyDialog = PrivacyDialogView(context)
            val dialog = showCustomDialog(
                context,
                privacyDialog,
                true,
                onBindView = CustomDialog.OnBindView { dialog, v ->
                    val privacyView = v as PrivacyDialogView
                    privacyView.render(isExplain)
                    // Only deny is wrapped to dismiss the dialog after the caller's callback runs;
                    // grant is handed over as given.
                    privacyView.setBtnClickListener(View.OnClickListener {
                        onDeny.onClick(it)
                        dialog.doDismiss()
                    }, onGrant)
                },
                cancelable = false,
                marginStart = 50.dp2px(),
                marginEnd = 50.dp2px()
            )
            // Dropping both listeners on dismiss keeps later button clicks on this view from
            // reaching the caller's callbacks.
            dialog?.setOnDismissListener(OnDismissListener {
                privacyDialog.setBtnClickListener(null, null)
            })
        }

        /**
         * 自定义对话框
         */
        private fun showCustomDialog(
            ctx: Context,
            dialogView: View,
            showNow: Boolean = true,
            align: BaseDialog.ALIGN = BaseDialog.ALIGN.DEFAULT,
            width: Int = LinearLayout.LayoutParams.MATCH_PARENT,
            height: Int = LinearLayout.LayoutParams.WRAP_CONTENT,
            onBindView: CustomDialog.OnBindView? = null,
            cancelable: Boolean = true,
            marginStart: Int = ConvertUtils.dp2px(20f),
            marginEnd: Int = ConvertUtils.dp2px(20f),
            marginBottom: Int = 0,
            marginTop: Int = 0
        ): com.kongzue.dialog.v3.CustomDialog? {
            // Builds nothing and returns null for any context that is not an AppCompatActivity.
            if (ctx !is AppCompatActivity) return null
            // Margins are in pixels. show passes 50dp for each side, while the defaults are 20dp
            // at the sides and 0 at the top and bottom.
            val layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                this.bottomMargin = marginBottom
                this.leftMargin = marginStart
                this.rightMargin = marginEnd
                this.topMargin = marginTop
            }
            val dialog = com.kongzue.dialog.v3.CustomDialog.build(ctx, dialogView, onBindView)
                .setCancelable(cancelable)
                .setAlign(align)
                .setCustomLayoutParams(layoutParams)
            // With showNow set to false, the built dialog is returned unshown.
            if (showNow) {
                dialog.show()
            }
            return dialog
        }
    }

}
