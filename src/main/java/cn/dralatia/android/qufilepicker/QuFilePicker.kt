/*
 * Picker bound to a host's FragmentManager. Constructing it finds or adds the ProxyFragment under
 * a fixed tag, and goForResult forwards the configured MIME types to that fragment. Because the
 * proxy is attached with commitNow during build, build must run on the main thread while the host
 * can still commit fragment transactions.
 */
package cn.dralatia.android.qufilepicker

import android.net.Uri
import io.reactivex.Observable

/**
 * The tag is fixed, so pickers sharing a FragmentManager reuse one ProxyFragment.
 */
internal val TAG = ProxyFragment::class.java.name

class QuFilePicker private constructor(private val source: Source, private val mimeType: List<String>): IFilePicker {
    private constructor(builder: Builder) : this(builder.source, builder.mimeType)

    class Builder(val source: Source) {
        // Default used when setMimeType is never called.
        var mimeType: List<String> = listOf("image/*", "video/mp4")
            private set

        fun setMimeType(mimeType: List<String>): Builder {
            this.mimeType = mimeType
            return this
        }

        fun build(): QuFilePicker = QuFilePicker(this)
    }

    /**
     * This is initialized during construction, so the fragment transaction runs inside build.
     */
    private val proxy: Proxy = createProxy()

    private fun createProxy(): Proxy {
        val fragmentManager = source.getFragmentManager()
        // A retained proxy found by tag is reused; otherwise a new one is created.
        val fragment = fragmentManager.findFragmentByTag(TAG) as? ProxyFragment ?: ProxyFragment()
        // commitNow attaches the fragment synchronously, so it is added before goForResult can
        // start an activity from it.
        if (!fragment.isAdded) {
            fragmentManager.beginTransaction().add(
                fragment,
                TAG
            ).commitNow()
        }
        return fragment
    }

    override fun goForResult(): Observable<Uri> {
        return proxy.startDocumentForResult(mimeType)
    }
}
