/*
 * Public picker built through Builder. Construction finds or attaches the headless ProxyFragment
 * on the source's fragment manager. goForResult forwards camera requests, or gallery requests with
 * the configured MIME types, to that fragment.
 */
package cn.dralatia.android.quimagepicker

import android.content.ContentValues.TAG
import android.net.Uri
import io.reactivex.Observable

class QuImagePicker private constructor(private val source: Source, private val mimeType: List<String>) : IImagePicker {

    private constructor(builder: Builder) : this(builder.source, builder.mimeType)

    class Builder(val source: Source) {
        // Defaults to any image type when setMimeType is not called.
        var mimeType = listOf("image/*")
            private set

        fun setMimeType(mimeType: List<String>) = apply { this.mimeType = mimeType }

        fun build(): QuImagePicker {
            return QuImagePicker(this)
        }
    }

    private fun createProxy(): Proxy {
        val fm = source.getFragmentManager()
        // An existing fragment under the imported TAG is reused. commitNow attaches a new one
        // synchronously, so it is added before any launch.
        val fragment = (fm.findFragmentByTag(TAG) as? ProxyFragment) ?: ProxyFragment()
        if (!fragment.isAdded) {
            fm.beginTransaction().add(fragment, TAG).commitNow()
        }
        return fragment
    }

    private val proxy: Proxy = createProxy()

    override fun goForResult(mediaType: MediaType): Observable<Uri> {
        return when (mediaType) {
            is MediaType.Camera, is MediaType.FrontCamera -> proxy.startCameraForResult(mediaType)
            is MediaType.Gallery -> proxy.startGalleryForResult(mediaType, mimeType)
        }
    }
}
