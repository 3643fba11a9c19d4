/*
 * Immutable MvRx screen state: displayed list items, async results of avatar upload, cache
 * clearing and logout, plus an upload-loading flag.
 */
package cn.dralatia.filoink.account_module.userCentre

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * Each Async field stays Uninitialized until its request starts; state changes produce new
 * instances via copy.
 */
data class UserCentreState(
    val items: List<ItemVO> = emptyList(),
    val upgradeAvatar: Async<ProfileResponse> = Uninitialized,
    val clearCache: Async<Any> = Uninitialized,
    val logout: Async<Any> = Uninitialized,
    val showUploadAvatarLoading: Boolean = false
) : MvRxState {
}
