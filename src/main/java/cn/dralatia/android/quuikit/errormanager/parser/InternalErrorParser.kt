/*
 * Maps parsing failures to an internal error; any other request goes on down the chain.
 */
package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source
import org.json.JSONException

/**
 * 本地错误
 */
class InternalErrorParser(
    private val source: Source
) : ErrorParser {
    override fun intercept(chain: RealChain) {
        val request = chain.request()
        // NumberFormatException and JSONException both count as data parsing failures.
        if (request.matches(NumberFormatException::class.java) ||
            request.matches(JSONException::class.java)
        ) {
            // The request is handled here, so proceed is not called and later parsers never see
            // it.
            request.handler.handle(source, QuError.Internal("数据解析出错"))
        } else {
            chain.proceed(request)
        }
    }
}
