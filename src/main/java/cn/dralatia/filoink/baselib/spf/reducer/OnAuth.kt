/*
 * Carries a server auth result, whose data may be null, to authReducer.
 */
package cn.dralatia.filoink.baselib.spf.reducer

import cn.dralatia.android.quredux.Action
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp

class OnAuth(val result: FLResult<out AuthInfoResp?>) : Action
