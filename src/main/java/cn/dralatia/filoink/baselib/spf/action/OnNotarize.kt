/*
 * Action carrying an id; unlike the token actions, toString prints it in full.
 */
package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action

data class OnNotarize(val id: String) : Action {
    override fun toString(): String {
        return "OnNotarize(id=$id)"
    }
}
