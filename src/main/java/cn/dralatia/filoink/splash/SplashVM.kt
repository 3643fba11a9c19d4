/*
 * Loads and installs the skin, then waits 300 ms before the splash may end; execute writes the
 * stream's progress into timer.
 */
package cn.dralatia.filoink.splash

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import com.dralatia.res_lib.CommonRes
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SplashVM(state: SplashState):BaseViewModel<SplashState>(state) {

    private val repo = SplashRepo()

    fun startTimer() {

        execute(repo.getSkin()
            .doOnNext {
                CommonRes.setRes(it)
            }
            .flatMap {
                Observable.interval(300, TimeUnit.MILLISECONDS)
            }
            .take(1)
            .subscribeOnIO(),
            action = { copy(timer = it) })
    }

}
