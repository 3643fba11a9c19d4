/*
 * Builds an AlertDialog whose content and behaviour come from one delegate and a Params value. On
 * creation, the first delegate inflates a view and wraps it in a DialogHolder. The delegate
 * prepares the holder before it becomes the content, and binds it to the Params after the cancel
 * flags are set. On show, the Params set the window's gravity, size, animation and dim. Params
 * also carries a Bundle of extras that are read back by key, plus two click callbacks that
 * onDestory clears.
 */
package cn.dralatia.android.quuikit.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import java.io.Serializable

/**
 * bindMap must hold at least one delegate; only its first element is ever used, and first() throws
 * NoSuchElementException on an empty list.
 */
class QuDialog(context: Context, themeResId: Int, private val params: Params, private val bindMap: List<BaseDelegate>) :
    AlertDialog(context, themeResId) {

    constructor(context: Context, params: Params, bindMap: List<BaseDelegate>) : this(
        context,
        R.style.UIKit_QuDialog,
        params,
        bindMap
    )

    /**
     * The theme comes from the builder's Params, so Builder.setParams decides the theme as well as
     * the layout options.
     */
    private constructor(builder: Builder) : this(
        builder.context,
        builder.params.themesResId,
        builder.params,
        builder.bindMap
    )

    private val inflater = LayoutInflater.from(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindDelegate = bindMap.first()
        val holder = DialogHolder(bindDelegate.onCreateView(inflater))
        bindDelegate.onCreateHolder(holder, this)
        setContentView(holder.containerView)
        setCancelable(params.cancelable)
        setCanceledOnTouchOutside(params.cancelableOutside)
        bindDelegate.onBindHolder(holder, params, this)
    }

    override fun show() {
        super.show()
        // Window styling runs only after super.show(), once the dialog has been shown.
        applyWindowStyle(window)
    }

    override fun dismiss() {
        super.dismiss()
        // Lets the same first delegate release its view after the dialog is dismissed.
        bindMap.first().onViewDestroyed()
    }

    private fun applyWindowStyle(window: Window?) {
        window?.let {
            it.setGravity(params.gravity)
            val lp = it.attributes
            // A null width or height means MATCH_PARENT; for example, Params(width = 600) gives a
            // window 600 px wide and full height.
            lp.width = params.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = params.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            params.anim?.let { anim -> it.setWindowAnimations(anim) }
            // The default dimAmount of 1.0 darkens the area behind the dialog fully, and 0 leaves
            // it undimmed.
            lp.dimAmount = params.dimAmount
            it.attributes = lp
            it.decorView.run {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    class Builder(val context: Context) {
        var params = Params()
            private set
        var bindMap: List<BaseDelegate> = mutableListOf()
            private set

        fun setParams(params: Params) = apply {
            this.params = params
        }

        fun setBindMap(bindMap: List<BaseDelegate>) = apply {
            this.bindMap = bindMap
        }

        fun create() = QuDialog(this)
    }

    data class Params(
        val themesResId: Int = R.style.UIKit_QuDialog,
        val width: Int? = null,
        val height: Int? = null,
        val gravity: Int = Gravity.CENTER,
        val cancelable: Boolean = false,
        val cancelableOutside: Boolean = false,
        val anim: Int? = null,
        val dimAmount: Float = 1.0f,

        val extras: Bundle = Bundle(),

        var onNegativeClick: ((QuDialog) -> Unit)? = null,
        var onPositiveClick: ((QuDialog) -> Unit)? = null
    ) {

        /**
         * Branches are tried in order, and the first match stores the value in the extras Bundle.
         * The returned copy holds that same Bundle, so the old and new Params both see the entry.
         * A value that matches no branch is not stored, but a copy is still returned.
         */
        fun put(key: String, value: Any): Params {
            when (value) {
                is Int -> {
                    extras.putInt(key, value)
                }
                is CharSequence -> {
                    extras.putCharSequence(key, value)
                }
                is String -> {
                    extras.putString(key, value)
                }
                is Double -> {
                    extras.putDouble(key, value)
                }
                is Serializable -> {
                    extras.putSerializable(key, value)
                }
            }
            return copy(extras = extras)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> parse(key: String): T? {
            return extras.get(key) as T
        }

        /**
         * Drops both click callbacks so these Params no longer hold them once the dialog is done.
         */
        fun onDestory(){
            onPositiveClick = null
            onNegativeClick = null
        }
    }
}
