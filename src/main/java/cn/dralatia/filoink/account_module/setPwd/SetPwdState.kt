/*
 * Immutable state for the set-password screen; the derived title and button flag are recomputed
 * from the fields on each read.
 */
package cn.dralatia.filoink.account_module.setPwd

import cn.dralatia.android.mvvmlite.Async
import cn.dralatia.android.mvvmlite.IState

data class SetPwdState (

    val action: String = "@null",
    val mobile: String = "",
    val code: String = "",
    val pwd1: String = "",
    val pwd2: String = "",

    val request: Async<String> = Async.Uninitialized
) : IState {

    val _title: String
        get() = when(action) {
            "@register" -> "设置密码"
            "@reset_pwd" -> "重置密码"
            else -> ""
        }

    /**
     * Both entries need at least 2 characters, so pwd1 "ab" with pwd2 "a" gives false.
     */
    val _enabled: Boolean
        get() = pwd1.length >= 2 && pwd2.length >= 2
}
