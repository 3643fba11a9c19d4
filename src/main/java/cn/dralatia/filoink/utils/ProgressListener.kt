package cn.dralatia.filoink.utils

/**
 * Progress of a download; done is true once, on the last call, after the whole file is written.
 * A download that fails calls failed instead, and update no more.
 */
interface ProgressListener {
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)

    fun failed(error: Throwable)
}
