/*
 * Handles denied runtime permissions as a callable taking the permission source and the denied
 * list. If any are permanently denied, it shows a dialog that lists their readable names and sends
 * the user to system settings, calling onResume when they come back. Otherwise it just calls
 * onDenied.
 */
package cn.dralatia.filoink.baselib

import cn.dralatia.android.qupermission.Boot
import cn.dralatia.android.qupermission.Source
import cn.dralatia.android.qupermission.hasAlwaysDeniedPermission
import cn.dralatia.android.qupermission.transforme
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate

class RuntimeDenied(
        private val onDenied: () -> Unit,
        private val onResume: () -> Unit,
        private val closeActivityWhenDeny: Boolean = false
) : (Source, List<String>) -> Unit {

    // the names the screen recorder passes
    constructor(onClose: () -> Unit, onRetry: () -> Unit) : this(onClose, onRetry, false)

    override fun invoke(source: Source, permissions: List<String>) {
        if (source.hasAlwaysDeniedPermission(permissions)) {
            displaySettingsDialog(source, permissions)
        } else {
            // onDenied runs only on this path, and the settings dialog never calls it, even when
            // closed.
            onDenied()
        }
    }

    private fun displaySettingsDialog(source: Source, permissions: List<String>) {
        QuDialogFragment.Builder(source.getFragmentManager())
                .addDelegate(CommonDelegate())
                .setMessage(getReason(permissions))
                .setTitle("温馨提示")
                .setNegativeListener("关闭") {
                    // With the two-argument constructor this flag is false, so the close button
                    // does nothing extra.
                    if (closeActivityWhenDeny) {
                        close()
                    }
                }
                .setPositiveListener("去设置") {
                    toSettings(source)
                }
                .setDimAmount(0.65f)
                .create()
                .show()
    }

    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }

    private fun toSettings(source: Source) {
        Boot(source)
                .runtime()
                .settings()
                .resume(onResume)
                .start()
    }

    private fun getReason(permissions: List<String>): String {
        // Joins each permission's readable name with a full-width comma and skips repeats, so
        // names X, Y, X give "X，Y". The check is a substring search on the text so far, so a name
        // contained in an earlier one is skipped too.
        val builder = StringBuilder()
        for (permission in permissions) {
            val reason = permission.transforme()
            if (builder.contains(reason)) {
                continue
            }
            if (builder.isNotEmpty()) {
                builder.append("，")
            }
            builder.append(reason)
        }
        return "为确保应用正常使用，请允许获取${builder}权限"
    }

    private fun error(permission: String): String {
        return "由于无法获取${permission.transforme()}的权限，不能正常运行，请开启权限后再使用。"
    }
}
