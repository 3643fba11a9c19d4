/*
 * Holds the state for the screen shown when organization authentication fails: the items to show
 * and the status of three separate auth-info requests.
 */
package cn.dralatia.filoink.account_module.auth.authResult.orgAuthFail

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * Each Async field starts as Uninitialized, so no request status is reported until the view model
 * copies in a new one.
 */
data class OrgAuthFailState(
    val dataList: List<ItemVO> = emptyList(),
    val request: Async<FLResult<AuthInfoResp>> = Uninitialized,
    val back2Previous: Async<FLResult<AuthInfoResp>> = Uninitialized,
    val exitAuth: Async<FLResult<AuthInfoResp>> = Uninitialized
) : MvRxState
