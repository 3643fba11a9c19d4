/*
 * Draws the update prompt, a title, the release notes and an ignore and an update button, and
 * shows it through CustomDialog. showDialog builds the view and lets the dialog's bind callback
 * call render and setBtnClickListener. The buttons call through the two listener fields, so the
 * handlers that are used are the ones stored when the button is tapped.
 */
package cn.dralatia.filoink.biz.update

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.extensions.res2ColorInt
import cn.dralatia.filoink.extensions.throttleFirstClick

import com.hhda.andcommon.util.dp2px
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

/**
 * @Package cn.dralatia.filoink.biz.update
 * @Description: 版本升级提示框 (its views are built here, it has no layout)
 */
class UpdateDialogView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    QMUIFrameLayout(context, attrs, defStyleAttr) {

    // Both listeners are null until setBtnClickListener; a tap before that does nothing.
    private var mOnIgnoreClick: View.OnClickListener? = null
    private var mOnUpdateClick: View.OnClickListener? = null

    // The padding is in dp, converted to pixels by dp2px, with a larger bottom gap above the
    // divider.
    private val tvContent = TextView(context).apply {
        textSize = 14f
        setTextColor(Color.DKGRAY)
        setPadding(20.dp2px(), 12.dp2px(), 20.dp2px(), 20.dp2px())
    }
    private val btnIgnore = TextView(context).apply {
        text = "忽略此版本"
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
    }
    private val btnUpdate = TextView(context).apply {
        text = "立即更新"
        gravity = Gravity.CENTER
        // The update button takes the app's main colour, so it stands out from the grey ignore
        // button.
        setTextColor(R.color.mainColor.res2ColorInt())
    }

    init {
        // Corner radius of 2 dp, with a white background, as the privacy dialog.
        radius = 2.dp2px()
        setBackgroundColor(Color.WHITE)
        val title = TextView(context).apply {
            text = "发现新版本"
            textSize = 17f
            setTextColor(Color.BLACK)
            setTypeface(typeface, Typeface.BOLD)
            gravity = Gravity.CENTER
            setPadding(0, 20.dp2px(), 0, 0)
        }
        // A width of 0 with weight 1 each splits the row into two equal halves.
        val btnContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(btnIgnore, LinearLayout.LayoutParams(0, 48.dp2px(), 1f))
            addView(btnUpdate, LinearLayout.LayoutParams(0, 48.dp2px(), 1f))
        }
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(tvContent)
            // A 1-pixel light grey line separates the text from the buttons.
            addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1))
            addView(btnContainer)
        })
    }

    // A forced update has no ignore button.
    fun render(releaseMessage: String, isForce: Boolean) {
        // The release message is shown as given, with no formatting.
        tvContent.text = releaseMessage
        // ifShow gets the condition !isForce, so the ignore button shows only for an update that
        // is not forced.
        btnIgnore.ifShow { !isForce }

        // The lambda reads mOnIgnoreClick when it runs, so setBtnClickListener may be called
        // before or after render.
        btnIgnore.throttleFirstClick {
            mOnIgnoreClick?.onClick(this@UpdateDialogView)
        }
        // The same applies to the update button and mOnUpdateClick.
        btnUpdate.throttleFirstClick {
            mOnUpdateClick?.onClick(this@UpdateDialogView)
        }
    }

    // Either handler may be null; that button then does nothing.
    fun setBtnClickListener(onIgnore: View.OnClickListener?, onUpdate: View.OnClickListener?) {
        mOnIgnoreClick = onIgnore
        mOnUpdateClick = onUpdate
    }

    companion object {
        /**
         * Both buttons close the dialog before the caller's handler runs. A forced update can't
         * be dismissed: no ignore button, and neither back nor a tap outside closes it.
         */
        fun showDialog(
            act: AppCompatActivity,
            releaseMessage: String,
            isForce: Boolean,
            onIgnore: () -> Unit,
            onUpdate: () -> Unit
        ) {
            // With 50 dp margins on both sides, the dialog spans the screen width less 100 dp.
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = 50.dp2px()
                marginEnd = 50.dp2px()
            }
            // The bind callback passes the view as v, which is the UpdateDialogView made here, so
            // the cast holds.
            CustomDialog.build(act, UpdateDialogView(act), CustomDialog.OnBindView { dialog, v ->
                val updateView = v as UpdateDialogView
                updateView.render(releaseMessage, isForce)
                updateView.setBtnClickListener(View.OnClickListener {
                    // The dialog is dismissed first, so the caller's handler runs with the dialog
                    // already closed.
                    dialog.doDismiss()
                    onIgnore()
                }, View.OnClickListener {
                    dialog.doDismiss()
                    onUpdate()
                })
            }).setCancelable(!isForce)
                .setCustomLayoutParams(layoutParams)
                .show()
        }
    }
}
