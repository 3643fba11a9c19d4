/*
 * Declares the user-account HTTP endpoints under the v2/user path as a Retrofit service interface,
 * from which Retrofit builds the actual calls. Each method pairs an HTTP verb and path with a
 * request body or query parameter. Every response is parsed into an FLResult and handed back as an
 * RxJava Observable or Single.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.BindEmailRequest
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.FileResponse
import cn.dralatia.filoink.baselib.dto.ModifyPwdRequest
import cn.dralatia.filoink.baselib.dto.ModifyUsernameRequest
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.RegisterOrResetRequest

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * With Retrofit's RxJava call adapter, no request goes out until the returned stream is
 * subscribed. A Single delivers exactly one result or an error. checkPhoneHasRegistered is a POST
 * but sends the phone in the URL query rather than in a body.
 */
interface UserApi {
    /**
     * 注册
     */
    @POST("v2/user/register")
    fun register(@Body body: RegisterOrResetRequest): Observable<FLResult<Any>>

    /**
     * 校验验证码
     */
    @GET("v2/user/check")
    fun verify(@Query("type") type: Int): Observable<FLResult<Any>>

    /**
     * 校验手机号是否存在
     */
    @POST("v2/user/verify")
    fun checkPhoneHasRegistered(@Query("phone") phone: String): Observable<FLResult<Boolean>>

    /**
     * 重置密码
     */
    @PUT("v2/user/reset")
    fun resetPwd(@Body body: RegisterOrResetRequest): Single<FLResult<Any>>

    /**
     * 绑定邮箱
     */
    @POST("v2/user/email")
    fun email(@Body body: BindEmailRequest): Single<FLResult<ProfileResponse>>

    /**
     * 修改密码
     */
    @PUT("v2/user/password")
    fun modifyPwd(@Body body: ModifyPwdRequest): Single<FLResult<Any>>

    /**
     * 修改头像
     */
    @PUT("v2/user/head")
    fun avatar(@Body body: FileResponse): Observable<FLResult<ProfileResponse>>

    /**
     * 修改名称
     */
    @PUT("v2/user/username")
    fun username(@Body body: ModifyUsernameRequest): Observable<FLResult<ProfileResponse>>

    /**
     * 获取用户信息
     */
    @GET("v2/user")
    fun profile():Observable<FLResult<ProfileResponse>>
}
