/*
 * Builds error requests over the source given at construction, with four built-in parsers that
 * share that source.
 */
package cn.dralatia.android.quuikit.errormanager

import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser
import cn.dralatia.android.quuikit.errormanager.parser.InternalErrorParser
import cn.dralatia.android.quuikit.errormanager.parser.NetworkErrorParser
import cn.dralatia.android.quuikit.errormanager.parser.ServerErrorParser
import cn.dralatia.android.quuikit.errormanager.parser.UnknownErrorParser

class Runtime(private val source: Source) : ErrorOption {

    /**
     * List order is chain order: RealChain walks from index 0, and ErrorRequest.parser prepends,
     * so parsers added later run ahead of these.
     */
    private val parsers: List<ErrorParser> = listOf(
        NetworkErrorParser(source),
        ServerErrorParser(source),
        InternalErrorParser(source),
        UnknownErrorParser(source)
    )

    override fun error(error: Throwable): ErrorRequest = ErrorRequest(
        source = source,
        error = error,
        parsers = parsers
    )

}
