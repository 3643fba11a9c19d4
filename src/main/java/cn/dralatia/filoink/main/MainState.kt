/*
 * Holds the bottom bar's page index and the result of the update check, and maps the index to its
 * navigation item id.
 */
package cn.dralatia.filoink.main

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.LastReleaseInfo
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class MainState(
    val pageIndex: Int = 0,
    val updateInfo: Async<LastReleaseInfo> = Uninitialized
): MvRxState {

    val itemId: Int
        get() = when (pageIndex) {
            0 -> R.id.navi_home_page
            1 -> R.id.navi_evidences
            2 -> R.id.navi_profile
            else -> throw IllegalStateException("unknown pageNum: $pageIndex")
        }
}
