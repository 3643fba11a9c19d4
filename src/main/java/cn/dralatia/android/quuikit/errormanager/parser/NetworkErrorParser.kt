/*
 * Maps connectivity failures to a network error reported to the request's handler, and passes
 * every other request on to the chain.
 */
package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 网络错误
 */
class NetworkErrorParser(
    private val source: Source
) : ErrorParser {
    override fun intercept(chain: RealChain) {
        val request = chain.request()
        // Unknown host, socket timeout and other socket exceptions all give the same message,
        // which asks the user to check the network and retry.
        if (request.matches(UnknownHostException::class.java) ||
            request.matches(SocketTimeoutException::class.java) ||
            request.matches(SocketException::class.java)
        ) {
            request.handler.handle(source, QuError.Network("网络异常，请检查后重试"))
        } else {
            chain.proceed(request)
        }
    }
}
