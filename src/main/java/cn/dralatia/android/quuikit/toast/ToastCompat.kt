package cn.dralatia.android.quuikit.toast

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * A toast whose view lives in a [SafeToastContext], so a window add that fails with a bad token
 * is caught instead of crashing the app.
 */
internal class ToastCompat private constructor(context: Context) : Toast(context) {

    override fun setView(view: View?) {
        super.setView(view)
        // The toast finds its window manager through the view's context, so that context is
        // swapped for the safe one.
        view?.let {
            try {
                // mContext is a private field of View, reached by reflection. Any failure is
                // printed, and the view keeps its own context.
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                field.set(it, SafeToastContext(it.context, this))
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    companion object {
        fun makeToast(context: Context, text: CharSequence, duration: Int): Toast {
            return ToastCompat(context).apply {
                // The platform toast only lends its default view and is never shown itself.
                view = Toast.makeText(context, text, duration).view
                this.duration = duration
            }
        }
    }
}
