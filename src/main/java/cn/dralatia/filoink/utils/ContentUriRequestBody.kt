/*
 * OkHttp request body that streams whatever a content URI points to. The content resolver supplies
 * the media type, and the bytes are copied into OkHttp's sink when the request is written.
 */
package cn.dralatia.filoink.utils

import android.content.ContentResolver
import android.net.Uri

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.Okio

class ContentUriRequestBody(
    private val contentResolver: ContentResolver,
    private val contentUri: Uri
) : RequestBody() {

    override fun contentType(): MediaType? {
        // Null when the resolver reports no type or the type string does not parse.
        return contentResolver.getType(contentUri)?.let { MediaType.parse(it) }
    }

    override fun writeTo(bufferedSink: BufferedSink) {
        try {
            // If the resolver returns no stream, the body writes nothing.
            contentResolver.openInputStream(contentUri)?.let { stream ->
                Okio.source(stream).use { source ->
                    bufferedSink.writeAll(source)
                }
            }
        } catch (cause: Throwable) {
            throw cause
        }
    }
}
