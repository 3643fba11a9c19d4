/*
 * Opens the settings flow through a proxy fragment and runs the resume callback each time the
 * proxy's LiveData emits, observed under the source's lifecycle.
 */
package cn.dralatia.android.qupermission

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

internal data class AllRequest(
    val source: Source,
    val onResume: () -> Unit = {}
) : SettingsRequest {

    // Runs at construction, including for each copy made by resume, so the proxy is found or added
    // before start.
    private val iProxy: IProxy = source.fragmentManager.createProxy(TAG)

    override fun resume(block: () -> Unit): SettingsRequest {
        return copy(onResume = block)
    }

    override fun start() {
        // Each start adds another observer, active only while the owner is started.
        iProxy.startActivityForResult().observe(source.lifecycleOwner, Observer {
            onResume.invoke()
        })

    }

    /**
     * 查找代理 Fragment，不存在时先添加再查找
     */
    private fun FragmentManager.createProxy(tag: String): IProxy {
        if (getProxy(tag) == null) {
            // commitNow adds synchronously, so the lookup below can find it.
            beginTransaction().add(ProxyFragment(), TAG).commitNow()
        }
        return getProxy(tag) ?: error("can not found proxy fragment")
    }

    private fun FragmentManager.getProxy(tag: String): IProxy? {
        return findFragmentByTag(tag) as? IProxy
    }
}
