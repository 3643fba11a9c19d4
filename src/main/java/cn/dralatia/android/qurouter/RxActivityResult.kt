/*
 * Starts an Intent for a result through a ProxyFragment attached to the source's fragment manager,
 * and exposes the outcome as an Observable of Intent. The Builder supplies the source and the
 * intent. The proxy is found or added while the object is being built, so the source must already
 * be an activity or fragment whose manager can commit.
 */
package cn.dralatia.android.qurouter

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable

class RxActivityResult private constructor(private val source: Any, private val intent: Intent) {

    /**
     * This initializer runs inside the constructor. The manager getter is evaluated on each access
     * and has no stored field, so it can already read source here.
     */
    private val proxy = createProxy(TAG)

    private constructor(builder: Builder) : this(builder.source, builder.intent)

    fun goForResult(): Observable<Intent> = proxy.delegateStartActivityForResult(intent)

    private fun createProxy(tag: String): ProxyFragment {
        // A fragment already under the shared tag is reused, so repeated builders on one host
        // share a single proxy. commitNow adds a new one synchronously, so it is attached before
        // goForResult runs.
        val tempFragment = manager.findFragmentByTag(tag) as? ProxyFragment ?: ProxyFragment()
        if (!tempFragment.isAdded) {
            manager.beginTransaction()
                .add(tempFragment, tag)
                .commitNow()
        }
        return tempFragment
    }

    /**
     * Any source other than a FragmentActivity or a Fragment throws here, and it does so during
     * construction.
     */
    private val manager: FragmentManager
        get() = when (source) {
            is FragmentActivity -> source.supportFragmentManager
            is Fragment -> source.childFragmentManager
            else -> throw IllegalStateException("unknown source: $source")
        }

    class Builder(val source: Any, val intent: Intent) {
        fun build() = RxActivityResult(this)
    }

    companion object {
        val TAG: String = ProxyFragment::class.java.name
    }
}
