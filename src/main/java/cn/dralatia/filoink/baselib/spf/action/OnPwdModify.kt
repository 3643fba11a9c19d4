package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action

/**
 * Carries the token issued after a password change into the store.
 */
data class OnPwdModify(val token: String) : Action {
    // the token is kept out of the text, which ends up in the logs
    override fun toString(): String {
        return "OnPwdModify(token=***)"
    }
}
