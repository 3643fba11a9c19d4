/*
 * Immutable screen state holding the entered mobile, license acceptance, a loading flag and the
 * code-request Async.
 */
package cn.dralatia.filoink.account_module.register

import cn.dralatia.android.mvvmlite.Async
import cn.dralatia.android.mvvmlite.IState

data class RegisterState(
    val mobile: String = "",
    val accept: Boolean = false,
    val loading: Boolean = false,
    val request: Async<Any> = Async.Uninitialized
) : IState
