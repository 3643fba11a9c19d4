/*
 * Retrofit declarations for notarize: submitting a request and reporting a scanned QR code to get
 * a RequestNotarizeID. It also uploads a face picture and a signature as JSON bodies.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.NotarizeRequest
import cn.dralatia.filoink.baselib.dto.notarize.NotarizeBrushFaceBody
import cn.dralatia.filoink.baselib.dto.notarize.NotarizeSignNameBody
import cn.dralatia.filoink.baselib.dto.notarize.RequestNotarizeID
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotarizeApi {

    @POST("v2/notarize")
    fun notarize(@Body body: NotarizeRequest) : Observable<FLResult<Any>>

    /**
     * Both id and sourceFrom are non-null Strings, so Retrofit always sends both query values.
     */
    @GET("v2/notarize/url")
    fun notifyServerQRCodeHasScan(@Query("id") id : String,@Query("sourceFrom") sourceFrom : String) : Observable<FLResult<RequestNotarizeID>>

    /**
     * This call and uploadSignature return FLResult<Unit>, so after handle() they only signal
     * completion or a NetworkError.
     */
    @POST("v2/notarize/brushFace")
    fun uploadUserFacePic(@Body body : NotarizeBrushFaceBody) : Observable<FLResult<Unit>>

    @POST("v2/notarize/signature")
    fun uploadSignature(@Body body : NotarizeSignNameBody) : Observable<FLResult<Unit>>

}
