/*
 * Carries one permission request from setup to result. The builder methods return changed copies.
 * start() finds the permissions still missing, may route through the rationale callback, then asks
 * the system through the proxy fragment. The request is also the executor handed to that callback.
 * Grant state is always re-read through the checker, never taken from the system's answer.
 */
package cn.dralatia.android.qupermission

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

data class MRequest(
    val source: Source,
    val permissions: List<String> = emptyList(),
    val rationale: RationaleClosure = { _, _, exec -> exec.execute() },
    val denied: DeniedClosure = { _, _ -> },
    val granted: GrantedClosure = {}
) : PermissionRequest, RequestExecutor {

    private val checker: PermissionChecker = StandardPermissionChecker()
    // This runs for every instance, each copy() included, so the builder chain looks the fragment
    // up by tag each time; a fragment is added only when none is found.
    private val iProxy: IProxy = createProxy(source.getFragmentManager(), TAG)

    override fun permission(permissions: List<String>): PermissionRequest {
        return copy(permissions = permissions)
    }

    override fun rationale(block: RationaleClosure): PermissionRequest {
        return copy(rationale = block)
    }

    override fun denied(block: DeniedClosure): PermissionRequest {
        return copy(denied = block)
    }

    override fun granted(granted: GrantedClosure): PermissionRequest {
        return copy(granted = granted)
    }

    override fun start() {
        // With [CAMERA, SMS] and only CAMERA granted, deniedPermission is [SMS], so the rationale
        // check runs. An empty list goes straight to granted.
        if (deniedPermission.isNotEmpty()) {
            if (shouldShowRequestPermissionRationale(source, permissions)) {
                rationale(source, deniedPermission, this)
            } else {
                execute()
            }
        } else {
            _dispatchResult()
        }
    }

    override fun execute() {
        // Already granted permissions are asked for again too. LiveData delivers to the observer
        // only while the lifecycle owner is active.
        iProxy.requestPermissions(permissions)
            .observe(source.getLifecycleOwner(), Observer {
                _dispatchResult()
            })
    }

    override fun cancel() {
        // The state is checked again rather than assumed denied, so cancelling when nothing
        // changed reaches the denied callback.
        _dispatchResult()
    }

    private fun _dispatchResult() {
        if (deniedPermission.isEmpty()) {
            onSucceed()
        } else {
            onFailed()
        }
    }

    private fun onSucceed() {
        try {
            granted(permissions)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    private fun onFailed() {
        try {
            denied(source, deniedPermission)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    // Attaches a headless proxy fragment when none is present yet
    private fun createProxy(manager: FragmentManager, tag: String): IProxy {
        val proxy = getProxy(manager, tag)
        if (proxy == null) {
            manager.beginTransaction()
                .add(ProxyFragment(), TAG)
                .commitNow()
        }
        return getProxy(manager, tag)
            ?: throw IllegalStateException("can not found proxy fragment")
    }

    private fun getProxy(manager: FragmentManager, tag: String): IProxy? {
        return manager.findFragmentByTag(tag) as? IProxy
    }

    private val deniedPermission: List<String>
        get() {
            return permissions.filter {
                !checker.hasPermission(source.getContext(), listOf(it))
            }
        }

    private fun shouldShowRequestPermissionRationale(
        source: Source,
        permissions: List<String>
    ): Boolean {
        // The full list is tested, not only the denied permissions.
        val rationalePermission = permissions.filter {
            source.isShowRationalePermission(it)
        }
        return rationalePermission.isNotEmpty()
    }

}
