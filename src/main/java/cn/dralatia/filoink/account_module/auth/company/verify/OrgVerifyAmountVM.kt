package cn.dralatia.filoink.account_module.auth.company.verify

import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import com.airbnb.mvrx.Success
import io.reactivex.Observable

class OrgVerifyAmountVM(state: OrgVerifyAmountState) : BaseViewModel<OrgVerifyAmountState>(state) {

    private val repo by lazy { OrgVerifyAmountRepo() }

    fun getOrgAuthInfo() {
        execute(
            repo.getAuthInfo().handle().subscribeOnIO()
        ) {
            copy(authInfo = it)
        }
    }

    fun resetAmount() {
        // The auth info fetch starts only after the reset call succeeds through handle(), and
        // resetAmount holds the refreshed auth data.
        val task = repo.resetAmount().handle()
            .flatMap { repo.getAuthInfo() }
            .map { it.data }
        execute(
            task.subscribeOnIO()
        ) {
            copy(resetAmount = it)
        }
    }

    fun verifyAmount(inputText: String) {
        val verifyTask = repo.verifyAmount(inputText)

        // Stored on the main thread, where the store reduces at once, so the stored auth state is
        // the new one before submitResult reaches the screen.
        val authInfoTask = repo.getAuthInfo()
            .observeOnMain()
            .doOnNext { SpfDelight.INSTANCE.dispatch(OnAuth(it)) }
            .map { it.data }

        // Collects the verify result (index 0) together with the refreshed auth info (index 1)
        val task = Observable.concat<Any>(verifyTask, authInfoTask)
            .buffer(2)
            .doOnNext {
                // The refreshed auth info is pushed into state here, before submitResult is set,
                // so observers see the new auth state first.
                setState {
                    copy(authInfo = Success(it[1] as AuthInfoResp))
                }
            }
            .map { it[0] as FLResult<Unit> }

        execute(
            task.subscribeOnIO()
        ) {
            copy(submitResult = it)
        }
    }

}
