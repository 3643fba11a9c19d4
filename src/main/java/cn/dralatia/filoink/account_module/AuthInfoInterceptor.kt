/*
 * Route interceptor that reads the stored auth state and either lets the request through or
 * forwards a copy with a different route URI. The httpCode check comes first, so it overrides any
 * auth type or status. After that, person and company accounts each have their own passing states,
 * and any other type goes to the auth route.
 */
package cn.dralatia.filoink.account_module

import android.net.Uri
import android.util.Log

import cn.dralatia.android.qurouter.RouteInterceptor
import cn.dralatia.android.qurouter.RouteResponse
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.constants.AuthStatus
import cn.dralatia.filoink.constants.AuthType

class AuthInfoInterceptor : RouteInterceptor{
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val request = chain.request()
        // Read on every intercept, so a change to the stored state takes effect on the next route
        // request.
        val authState = SpfDelight.INSTANCE.getState().getAuthState()
        Log.d("AuthInfoInterceptor","msg $authState")
        when {
            //认证错误
            (authState.httpCode == 13003) -> {
                return chain.proceed(request.copy(uri = Uri.parse("auth/orgAuthFail")))
            }
            //未认证/已经是个认证完成的用户
            else -> {
                // Only AUTH_SUCCEED passes for a person; every other status goes to account/auth.
                if (authState.authType == AuthType.TYPE_PERSON) {
                    return if(authState.authState == AuthStatus.Person.AUTH_SUCCEED){
                        chain.proceed(request)
                    }else{
                        chain.proceed(request.copy(uri = Uri.parse("account/auth")))
                    }
                } else if (authState.authType == AuthType.TYPE_COMPANY) {
                    return when (authState.authState) {
                        AuthStatus.Company.PAYING -> {
                            chain.proceed(request.copy(uri = Uri.parse("auth/orgVerifyAmount")))
                        }
                        // Both listed statuses let the original request through; only PAYING has
                        // its own redirect.
                        AuthStatus.Company.AUTH_SUCCEED,AuthStatus.Company.VERIFY_AMOUNT_FAIL -> {
                            chain.proceed(request)
                        }
                        else ->{
                            chain.proceed(request.copy(uri = Uri.parse("account/auth")))
                        }
                    }
                } else {
                    return chain.proceed(request.copy(uri = Uri.parse("account/auth")))
                }
            }
        }
    }
}
