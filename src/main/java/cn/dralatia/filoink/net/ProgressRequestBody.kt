/*
 * Forwards a request body to OkHttp unchanged while counting the bytes as they pass through.
 * writeTo wraps the network sink in a counting sink and buffers it. It reports a running total
 * after each write that reaches the network, and reports a failure if the write throws.
 * contentLength is read once per write; it can be -1 when the wrapped body does not know its size.
 */
package cn.dralatia.filoink.net

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio

/**
 * Wraps a request body and tells the callback how much of it has been written to the network.
 */
class ProgressRequestBody(
    private val body: RequestBody,
    private val callback: ProgressCallback
) : RequestBody() {

    data class Progress(val bytesWritten: Long, val contentLength: Long)

    interface ProgressCallback {
        fun onProgress(progress: Progress)
        fun onError()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val contentLength = contentLength()
        // Each counting sink starts at zero, so a body that is written twice, for example on a
        // retry, reports its progress from the start again.
        val counting = object : ForwardingSink(sink) {
            private var bytesWritten = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                // For a 10 000 byte body written as 8192 and then 1808 bytes, the callback
                // receives (8192, 10000) and then (10000, 10000).
                callback.onProgress(Progress(bytesWritten, contentLength))
            }
        }
        val buffered = Okio.buffer(counting)
        try {
            body.writeTo(buffered)
            // Flushed but not closed. Without the flush, the bytes still held in the buffer would
            // never reach the network and the last progress call would be missed. Closing would
            // also close the caller's sink.
            buffered.flush()
        } catch (e: IOException) {
            callback.onError()
            // Rethrown after the callback, so OkHttp still fails the call.
            throw e
        }
    }
}
