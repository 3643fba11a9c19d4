/*
 * MvRx screen state tracking three requests: loading auth info, submitting the amount and
 * resetting it, each starting as Uninitialized.
 */
package cn.dralatia.filoink.account_module.auth.company.verify

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class OrgVerifyAmountState(val authInfo: Async<AuthInfoResp> = Uninitialized,
                                val submitResult: Async<FLResult<Unit>> = Uninitialized,
                                val resetAmount: Async<AuthInfoResp> = Uninitialized
) : MvRxState
