package cn.dralatia.filoink.common.mvrx

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState

/**
 * Passes false as the debug-mode flag to BaseMvRxViewModel, so every subclass gets the same
 * non-debug setting.
 */
abstract class BaseViewModel<S : MvRxState>(initialState: S):BaseMvRxViewModel<S>(initialState,false)
