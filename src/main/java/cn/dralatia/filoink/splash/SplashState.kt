/*
 * Holds the splash timer result that SplashActivity watches before leaving.
 */
package cn.dralatia.filoink.splash

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class SplashState(
    val skinVersion: Int = 1,
    val timer: Async<Long> = Uninitialized
) : MvRxState
