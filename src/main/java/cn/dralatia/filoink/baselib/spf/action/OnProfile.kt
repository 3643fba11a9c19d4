/*
 * Action carrying a ProfileResponse, which profileMiddleware dispatches once the profile request
 * after OnAuth emits.
 */
package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.dto.ProfileResponse

data class OnProfile(val data: ProfileResponse) : Action {
    override fun toString(): String {
        return "OnProfile(data=$data)"
    }
}
