/*
 * Wraps the auth API for company amount verification: fetching auth info, resetting the amount and
 * submitting a typed amount. Only verifyAmount sets its own IO subscription.
 */
package cn.dralatia.filoink.account_module.auth.company.verify

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.dto.auth.VerifyAmountBody
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.net.QuClient

import io.reactivex.Observable

import java.math.BigDecimal

class OrgVerifyAmountRepo {

    private val authApi: AuthApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    fun getAuthInfo(): Observable<FLResult<AuthInfoResp>> {
        return authApi.getAuthInfo()
    }

    fun resetAmount(): Observable<FLResult<Unit>> {
        return authApi.resetAmount()
    }

    fun verifyAmount(amountInputText: String): Observable<FLResult<Unit>> {
        // 输入内容为小数点后的数字
        val amount = VerifyAmountBody(BigDecimal("0.$amountInputText").toDouble())
        return authApi.verifyAmount(amount).subscribeOnIO()
    }


}
