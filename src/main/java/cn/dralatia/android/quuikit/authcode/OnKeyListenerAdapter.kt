/*
 * Turns each delete-key press into one onDelete call with the view, on key down only; every other
 * key or action is left unhandled.
 */
package cn.dralatia.android.quuikit.authcode

import android.view.KeyEvent
import android.view.View

/**
 * onKeyListener 的适配器，接收删除键的回调
 *
 * @property onDelete 删除键回调
 */
class OnKeyListenerAdapter(private val onDelete: (View) -> Unit) : View.OnKeyListener {

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // 删除键按下时回调
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            onDelete(v)
            // Returning true consumes the press, so the view's own key handling does not also run
            // for it.
            return true
        }
        return false
    }

}
