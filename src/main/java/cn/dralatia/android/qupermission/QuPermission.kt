/*
 * Holds the store's state and action, each carrying a request time.
 */
package cn.dralatia.android.qupermission

import cn.dralatia.android.quredux.IState

class QuPermission {

    data class State(val requestAt: Long) : IState
    data class Action(val requestAt: Long) : cn.dralatia.android.quredux.Action

}
