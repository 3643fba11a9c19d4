/*
 * Immutable permission request: each builder call returns a copy with one field replaced, and
 * start checks the current grant state and dispatches to the granted or denied callback. Start
 * does not ask the system for anything, so the outcome reflects only what is already granted when
 * it runs.
 */
package cn.dralatia.android.qupermission

internal data class LRequest(
    val source: Source,
    val permissions: List<String> = emptyList(),
    val rationale: (
        source: Source,
        permissions: List<String>,
        requestExecutor: RequestExecutor
    ) -> Unit = { _, _, requestExecutor ->
        requestExecutor.execute()

    },
    val denied: (source: Source, params: List<String>) -> Unit = { _, _ -> },
    val granted: (params: List<String>) -> Unit = {}
) : PermissionRequest {

    private val checker: PermissionChecker = StandardPermissionChecker();

    override fun permission(permissions: List<String>): PermissionRequest {
        return copy(permissions = permissions)
    }

    override fun rationale(block: (
        source: Source,
        permissions: List<String>,
        requestExecutor: RequestExecutor
    ) -> Unit): PermissionRequest {
        return copy(rationale = block)
    }

    override fun denied(block: (source: Source, params: List<String>) -> Unit): PermissionRequest {
        return copy(denied = block)
    }

    override fun granted(granted: (List<String>) -> Unit): PermissionRequest {
        return copy(granted = granted)
    }

    override fun start() {
        _dispatchResult()
    }

    private fun _dispatchResult() {
        // An empty permission list has nothing denied, so granted receives an empty list.
        if (getDeniedPermission().isEmpty()) {
            onSucceed();
        } else {
            onFailed();
        }
    }

    private fun onSucceed() {
        // Exceptions from the callback are printed and swallowed, so they never leave start.
        try {
            granted(permissions)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


    private fun onFailed() {
        try {
            // The denied list is recomputed here; for [CAMERA, READ_CONTACTS] with only CAMERA
            // granted, denied receives [READ_CONTACTS].
            denied(source, getDeniedPermission())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * 过滤出被拒绝的权限
     */
    private fun getDeniedPermission(): List<String> {
        return mutableListOf<String>().apply {
            // Checked one at a time, so only missing ones are kept, in requested order, duplicates
            // included.
            permissions.forEach { permission ->
                if (!checker.hasPermission(source.context, listOf(permission))) {
                    add(permission)
                }
            }
        }.toList()
    }


}
