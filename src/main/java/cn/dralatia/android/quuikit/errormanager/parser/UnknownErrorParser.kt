/*
 * Catch-all parser: it always reports an unknown error and never proceeds, so no parser placed
 * after it runs.
 */
package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source

class UnknownErrorParser(
    private val source: Source
) : ErrorParser {
    override fun intercept(chain: RealChain) {
        val request = chain.request()
        // Falls back to a generic text when the error or its message is null.
        request.handler.handle(
            source, QuError.Unknown(
                request.error?.message ?: "未知错误"
            )
        )
    }
}
