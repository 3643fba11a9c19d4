/*
 * Holds the home page's immutable screen state: the list rows, plus the progress of a verification
 * request and of a photo capture.
 */
package cn.dralatia.filoink.evis_module.homepage

import android.net.Uri

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.evis_module.homepage.delegate.EvisDelegate

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class HomePageState(
    val items: List<ItemVO> = HomePageRepo.getList(),
    val request: Async<EvisDelegate.SubItemState> = Uninitialized,
    val takePhoto: Async<Uri> = Uninitialized
) : MvRxState
