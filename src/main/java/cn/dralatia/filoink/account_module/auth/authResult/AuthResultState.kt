/*
 * Holds the immutable MvRx state of the auth result screen, which the activity observes one
 * property at a time.
 */
package cn.dralatia.filoink.account_module.auth.authResult

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * By default the app bar shows a left arrow with an empty title, the list is empty, and both
 * requests are Uninitialized.
 */
data class AuthResultState(
    val appbar: IAppbar.State = IAppbar.State(Icons.ARROW_LEFT, ""),
    val items: List<ItemVO> = emptyList(), // 列表的 item
    val request: Async<FLResult<AuthInfoResp>> = Uninitialized, // authInfo 请求结果
    val returnPreviousRep: Async<FLResult<Any>> = Uninitialized,
) : MvRxState
