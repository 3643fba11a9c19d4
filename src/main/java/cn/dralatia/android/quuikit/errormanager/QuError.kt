/*
 * Error categories, each with a code, a message and a creation time in milliseconds; Network,
 * Internal, Server and Unknown fix codes -1 to -4.
 */
package cn.dralatia.android.quuikit.errormanager

/**
 * For class type check
 */
sealed class QuError(val code: Int, val msg: String, val timestamp: Long = System.currentTimeMillis()) {

    class Network(msg: String) : QuError(
        code = -1,
        msg = msg
    )

    class Internal(msg: String) : QuError(
        code = -2,
        msg = msg
    )

    class Server(msg: String) : QuError(
        code = -3,
        msg = msg
    )

    class Unknown(msg: String) : QuError(
        code = -4,
        msg = msg
    )

    /**
     * The only variant that takes its code from the caller.
     */
    class Invalid(code: Int, msg: String) : QuError(
        code = code,
        msg = msg
    )

}
