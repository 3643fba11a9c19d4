/*
 * Screen state: the typed passwords, the change request's status and an optional error to toast.
 */
package cn.dralatia.filoink.account_module.modifyPwd

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class ModifyPwdState (
    val oldPwd: String = "",
    val newPwd: String = "",
    val request: Async<Any> = Uninitialized,
    val errorMsg: ErrorMsg? = null
): MvRxState {
    /**
     * The default timestamp keeps repeated identical messages unequal, so each one still triggers
     * a toast.
     */
    data class ErrorMsg(val msg: String, val timestamp: Long = System.currentTimeMillis())

    val _enabled: Boolean get() = oldPwd.isNotEmpty() && newPwd.isNotEmpty()
}
