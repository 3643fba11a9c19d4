/*
 * proceed builds the next chain at index plus one, carrying the given request, and passes it to
 * the current parser, which can continue through it.
 */
package cn.dralatia.android.quuikit.errormanager

import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser

class RealChain(private val parsers: List<ErrorParser>, private val index: Int, private val request: ErrorRequest) :
    ErrorParser.Chain {

    override fun proceed(request: ErrorRequest) {
        // Proceeding past the last parser throws AssertionError.
        if (index >= parsers.size) throw AssertionError()

        val realChain = RealChain(parsers, index + 1, request)
        parsers[index].intercept(realChain)
    }

    override fun request(): ErrorRequest {
        return request
    }

}
