/*
 * Shows a permission-rationale dialog for a source, a permission list and an executor. The message
 * is reasonTxt, or a sentence built from the permission names when reasonTxt is null or blank, and
 * the cancel and confirm buttons call the executor's cancel and execute.
 */
package cn.dralatia.filoink.baselib

import cn.dralatia.android.qupermission.RequestExecutor
import cn.dralatia.android.qupermission.Source
import cn.dralatia.android.qupermission.transforme
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate

class RuntimeRationale(
    val perTxt: String? = null,
    val reasonTxt: String? = null
) : (Source, List<String>, RequestExecutor) -> Unit {
    override fun invoke(source: Source, permissions: List<String>, executor: RequestExecutor) {

        val message = if (reasonTxt.isNullOrBlank()) {
            getReason(permissions)
        } else {
            reasonTxt
        }

        QuDialogFragment
            .Builder(source.getFragmentManager())
            .addDelegate(CommonDelegate())
            .setTitle("温馨提示")
            .setMessage(message)
            .setNegativeListener("取消") {
                executor.cancel()
            }
            .setPositiveListener("确定") {
                executor.execute()
            }
            .setDimAmount(0.65f)
            .create()
            .show()
    }

    /**
     * Joins each permission's transforme() name with a full-width comma and skips any name the
     * text already contains, so names A, B, A give A，B. An empty list leaves an empty gap in the
     * sentence.
     */
    private fun getReason(permissions: List<String>): String = StringBuilder().apply {
        permissions.forEach {
            it.transforme().let { name ->
                if (!contains(name)) {
                    if (isNotEmpty()) {
                        append("，")
                    }
                    append(name)
                }
            }
        }
    }.let {
        "为确保应用正常使用，请允许获取" + it + "权限"
    }
}
