/*
 * Wraps QuDialog in a DialogFragment so the fragment manager owns its showing and lifecycle. The
 * nested Builder builds up a QuDialog.Params, keeping title, message and button texts as extras
 * and the click callbacks on the Params, and it accepts exactly one delegate. onCreateDialog then
 * builds a QuDialog from those Params and that delegate. show is skipped when the manager cannot
 * take a transaction. dismiss is deferred 16 ms on the main thread and cancelled if the fragment
 * detaches first.
 */
package cn.dralatia.android.quuikit.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate

class QuDialogFragment(
    private val manager: FragmentManager?,
    private val params: QuDialog.Params,
    private val bindMap: List<BaseDelegate>
) : DialogFragment(), IQuDialog {

    /**
     * Bound to the main looper, so deferred dismisses run on the UI thread; onDetach clears its
     * queue.
     */
    val delayHandler = Handler( Looper.getMainLooper())

    /**
     * The fragment manager restores a shown dialog through this constructor (rotation, process
     * restore); its params and delegates are gone, so that copy closes at once in onCreate.
     */
    constructor() : this(null, QuDialog.Params(), emptyList())

    init {
        // Exposes the extras Bundle as the fragment's arguments.
        arguments = params.extras
    }

    val delegates get() = bindMap

    class Builder(val manager: FragmentManager) {
        var params = QuDialog.Params()
            private set
        val bindMap = mutableListOf<BaseDelegate>()

        fun setTitle(title: CharSequence) = apply {
            // Each setter replaces params with a new Params; the text setters go through put, so
            // their values land in the extras.
            params = params.put(EXTRAS_TITLE, title)
        }

        fun setMessage(message: CharSequence) = apply {
            params = params.put(EXTRAS_MESSAGE, message)
        }

        fun setNegativeListener(text: String, listener: ((QuDialog) -> Unit)? = null) = apply {
            params = params.put(EXTRAS_NEGATIVE_TEXT, text).copy(onNegativeClick = listener)
        }

        fun setPositiveListener(text: String, listener: ((QuDialog) -> Unit)? = null) = apply {
            params = params.put(EXTRAS_POSITIVE_TEXT, text).copy(onPositiveClick = listener)
        }

        fun putExtras(key: String, value: Any) = apply {
            params = params.put(key, value)
        }

        fun setWidth(width: Int) = apply {
            params = params.copy(width = width)
        }

        fun setHeight(height: Int) = apply {
            params = params.copy(height = height)
        }

        fun setGravity(gravity: Int) = apply {
            params = params.copy(gravity = gravity)
        }

        fun setThemesResId(themesResId: Int) = apply {
            params = params.copy(themesResId = themesResId)
        }

        fun setAnim(anim: Int) = apply {
            params = params.copy(anim = anim)
        }

        fun setDimAmount(dimAmount: Float) = apply {
            params = params.copy(dimAmount = dimAmount)
        }

        fun setCancelableOutside(cancelable: Boolean) = apply {
            params = params.copy(cancelableOutside = cancelable)
        }

        fun setCalcelable(cancelable: Boolean) = apply {
            params = params.copy(cancelable = cancelable)
        }

        fun addDelegate(delegate: BaseDelegate) = apply {
            // Only one delegate is allowed; a second call throws IllegalStateException, since
            // QuDialog uses only the first.
            if (bindMap.isNotEmpty()) {
                throw IllegalStateException("only support single delegate")
            }
            bindMap.add(delegate)
        }

        fun create() = QuDialogFragment(manager, params, bindMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null manager marks a copy built by the no-argument constructor, so it turns off its
        // dialog and removes itself.
        if (manager == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * Throws NullPointerException when the fragment has no context.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = QuDialog.Builder(context ?: throw NullPointerException()).setParams(params).setBindMap(bindMap).create()

    override fun onDestroyView() {
        dialog?.setDismissMessage(null)
        super.onDestroyView()
    }

    override fun show() {
        if (isAdded) {
            return
        }
        // Returns silently when manager is null; appending the current time gives each show its
        // own tag.
        show(manager ?: return, TAG + System.currentTimeMillis())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skipping a destroyed manager or one whose state is saved avoids the
        // IllegalStateException that a commit after state saving raises; any other failure is
        // printed, not thrown.
        if (manager.isDestroyed || manager.isStateSaved) return
        if (isAdded) return
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun hide() {
        dismiss()
    }

    override fun dismiss() {
        // Runs 16 ms later on the main looper and does nothing if the fragment is no longer added;
        // the click callbacks are cleared only after dismissing.
        delayHandler.postDelayed({
            if (!isAdded) return@postDelayed
            try {
                super.dismiss()
                params.onDestory()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }, 16L)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops a still pending dismiss so it cannot run after the fragment detaches.
        delayHandler.removeCallbacksAndMessages(null)
    }
}
