/*
 * Contract for chained error parsers: each intercept reads the chain's request and either reports
 * a QuError to its handler or passes it on.
 */
package cn.dralatia.android.quuikit.errormanager.parser

import cn.dralatia.android.quuikit.errormanager.ErrorRequest
import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.RealChain
import cn.dralatia.android.quuikit.errormanager.Source

interface ErrorParser {

    fun intercept(chain: RealChain)

    interface Chain {
        fun proceed(request: ErrorRequest)

        fun request(): ErrorRequest
    }

    interface OnErrorHandler {
        fun handle(source: Source, error: QuError)
    }

    /**
     * No-op handler for callers that ignore errors.
     */
    object EmptyHandler : OnErrorHandler {
        override fun handle(source: Source, error: QuError) {}
    }
}
