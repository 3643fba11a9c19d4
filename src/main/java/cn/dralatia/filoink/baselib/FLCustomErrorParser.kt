/*
 * Intercepts each error request. A NetworkError is rewrapped as QuError.Invalid with its code and
 * msg and handed straight to the request's handler with this parser's source, ending the chain.
 * Any other error goes on to the next parser unchanged.
 */
package cn.dralatia.filoink.baselib

import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source
import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser
import cn.dralatia.filoink.net.NetworkError

class FLCustomErrorParser(private val source: Source) : ErrorParser {

    override fun intercept(chain: RealChain) {
        val request = chain.request()
        val error = request.error
        if (error is NetworkError) {
            request.handler.handle(source, QuError.Invalid(error.code, error.msg))
        } else {
            chain.proceed(request)
        }
    }
}
