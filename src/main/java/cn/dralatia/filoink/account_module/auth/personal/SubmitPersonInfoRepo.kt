/*
 * Sends a person's name, ID number and auth type to AuthApi.verifyPerson, then returns the
 * face-detection URL response after the shared handle() step.
 */
package cn.dralatia.filoink.account_module.auth.personal

import cn.dralatia.filoink.baselib.dto.auth.AuthFaceDetectUrl
import cn.dralatia.filoink.baselib.dto.auth.AuthVerifyReq
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.net.QuClient

import io.reactivex.Observable

class SubmitPersonInfoRepo {
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)
    /**
     * Every request carries the same app-scheme callbackUrl, which points at auth/faceDetect,
     * together with the caller's values.
     */
    fun submit(
        name: String,
        idCardNum: String,
        authType: Int
    ): Observable<AuthFaceDetectUrl> =
        authApi.verifyPerson(
            AuthVerifyReq(
                callbackUrl = "chq_android://auth/faceDetect",
                idNumber = idCardNum,
                name = name,
                type = authType
            )
        ).handle()
}
