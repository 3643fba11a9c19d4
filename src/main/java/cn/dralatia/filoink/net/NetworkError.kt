/*
 * Throwable carrying a message and an integer code alongside it.
 */
package cn.dralatia.filoink.net

class NetworkError(val msg: String,val code: Int) : Throwable(msg)
