/*
 * Retrofit declarations for the v2/auth endpoints: reading current auth info and submitting a
 * person verification that answers with an AuthFaceDetectUrl. The organization flow reads and
 * posts org info, confirms or restarts a random amount, steps back, and searches banks by keyword.
 * Every call returns an Observable of FLResult, meant to be unwrapped with handle().
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthFaceDetectUrl
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.dto.auth.AuthVerifyReq
import cn.dralatia.filoink.baselib.dto.auth.BankSearchList
import cn.dralatia.filoink.baselib.dto.auth.OrgInfoResponse
import cn.dralatia.filoink.baselib.dto.auth.VerifyAmountBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AuthApi {
    @GET("v2/auth")
    fun getAuthInfo(): Observable<FLResult<AuthInfoResp>>

    @POST("v2/auth/person")
    fun verifyPerson(@Body body: AuthVerifyReq): Observable<FLResult<AuthFaceDetectUrl>>

    @GET("v2/auth/orgInfo")
    fun getOrgInfo(): Observable<FLResult<OrgInfoResponse>>

    /**
     * The body is a free-form map, so its keys and value types are not checked at compile time.
     */
    @POST("v2/auth/orgInfo")
    fun verifyOrg(@Body body: HashMap<String, Any>): Observable<FLResult<Unit>>

    /**
     * Unit results carry no data, and handle() substitutes Unit when the data field is null, so
     * these still emit once on success.
     */
    @PUT("v2/auth/orgVerifyRandomAmount")
    fun verifyAmount(@Body body: VerifyAmountBody): Observable<FLResult<Unit>>

    @PUT("v2/auth/orgReStartRandomPay")
    fun resetAmount(): Observable<FLResult<Unit>>

    @PUT("v2/auth/orgReturnPrevious")
    fun orgVerifyReturnPrevious(): Observable<FLResult<Unit>>

    /**
     * Retrofit URL-encodes keyword into the query string.
     */
    @GET("v2/auth/org/bankInfo")
    fun searchBankByName(@Query("keyword") keyword: String): Observable<FLResult<BankSearchList>>
}
