// Stand-in for DialogV3's BaseDialog (not served by any registry): the parts every dialog shares:
// where it sits on the screen, whether back / outside taps close it, and the dismiss listener.
package com.kongzue.dialog.util

import com.kongzue.dialog.interfaces.OnDismissListener

abstract class BaseDialog {
    enum class ALIGN { DEFAULT, TOP, BOTTOM }

    @JvmField protected var align = ALIGN.DEFAULT
    @JvmField protected var cancelable = true
    @JvmField protected var onDismissListener: OnDismissListener? = null

    open fun setOnDismissListener(listener: OnDismissListener?): BaseDialog {
        onDismissListener = listener
        return this
    }

    abstract fun show()

    abstract fun doDismiss()
}
