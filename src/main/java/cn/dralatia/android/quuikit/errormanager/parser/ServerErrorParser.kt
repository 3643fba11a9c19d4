/*
 * Reports a server error when the request matches Glide's HttpException; otherwise the chain
 * proceeds.
 */
package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source
import com.bumptech.glide.load.HttpException

/**
 * 服务器错误
 */
class ServerErrorParser(
    private val source: Source
) : ErrorParser {
    override fun intercept(chain: RealChain) {
        val request = chain.request()
        if (request.matches(HttpException::class.java)) {
            // The message is fixed; nothing from the exception is passed along.
            request.handler.handle(source, QuError.Server("服务器内部出错"))
        } else {
            chain.proceed(request)
        }
    }
}
