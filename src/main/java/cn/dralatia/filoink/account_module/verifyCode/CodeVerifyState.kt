package cn.dralatia.filoink.account_module.verifyCode

import cn.dralatia.android.mvvmlite.Async
import cn.dralatia.android.mvvmlite.IState

data class CodeVerifyState(
    val action: String = "@null",
    val content: String = "",
    val code: String = "",
    val codeRequest: Async<Any> = Async.Uninitialized,
    val verifyRequest: Async<Any> = Async.Uninitialized
) : IState {
    // Number of code digits: email binding uses 6, every other action 4
    val _count
        get() = if (action == "@bind_email") 6 else 4
}
