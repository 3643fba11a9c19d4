package cn.dralatia.android.quuikit.errormanager

import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser

/**
 * Quick and Universal Error Manager
 *
 * Using chain of responsibility pattern to handle error
 * comes from all kinds of sources
 */
data class ErrorRequest(
    val parsers: List<ErrorParser> = emptyList(),
    val source: Source,
    val error: Throwable? = null,
    val handler: ErrorParser.OnErrorHandler = ErrorParser.EmptyHandler
) {

    /**
     * Add a error parser [parser] to chain
     */
    fun parser(parser: ErrorParser): ErrorRequest {
        // Prepends, so the newest parser runs first, ahead of the defaults.
        return copy(parsers = listOf(parser) + this.parsers)
    }

    /**
     * Replace the error handler with [handler]
     */
    fun handler(handler: ErrorParser.OnErrorHandler): ErrorRequest {
        return copy(handler = handler)
    }

    /**
     * Check type of current error request
     */
    fun matches(clazz: Class<*>): Boolean {
        // A null error never matches any class.
        return error?.let {
            // Subclasses match too: matches(Exception::class.java) is true for an IOException.
            clazz.isAssignableFrom(it::class.java)
        } ?: false
    }

    /**
     * Start to handle current error request
     */
    fun start() {
        // Every field is copied unchanged, so this equals the current request.
        val request = copy(parsers = parsers, source = source, error = error, handler = handler)
        // Chain starts at index 0; an empty parser list throws AssertionError at once.
        RealChain(parsers, 0, request)
            .proceed(request)
    }

}
