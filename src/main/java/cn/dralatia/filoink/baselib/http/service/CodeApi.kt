/*
 * Retrofit declarations for sending and checking verification codes, exposed as Single because
 * each call yields one response.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.GetEmailCodeRequest
import cn.dralatia.filoink.baselib.dto.VerifySmsCodeRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Both methods named code are overloads. One puts the phone and a numeric type into the GET path,
 * and the other posts a GetEmailCodeRequest body. All three return FLResult<Any>, so handle()
 * yields the data or Unit.
 */
interface CodeApi {
   /**
    * 发送短信验证码
    * @param phone 手机号
    */
   @GET("v2/huac/code/{phone}/{cType}")
   fun code(@Path("phone") phone: String, @Path("cType") type: Int): Single<FLResult<Any>>

   /**
    * 短信验证码验证
    */
   @POST("v2/huac/code/verify")
   fun verifyCode(@Body body: VerifySmsCodeRequest) : Single<FLResult<Any>>


   /**
    * 发送邮箱验证码
    */
   @POST("v2/code/email")
   fun code(@Body body: GetEmailCodeRequest) : Single<FLResult<Any>>
}
