package cn.dralatia.android.quuikit.errormanager

/**
 * Day dream error options
 */
interface ErrorOption {

    /**
     * Wraps [error] in a request preloaded with the default parser chain.
     */
    fun error(error: Throwable): ErrorRequest

}
