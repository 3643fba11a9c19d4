/*
 * Verifies location services are on before evidence capture; if they are off, it shows a dialog
 * whose buttons either close the calling activity or open GPS settings and then close it.
 */
package cn.dralatia.filoink.evis_module.video.form

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate
import cn.dralatia.filoink.utils.LocationUtils

/**
 * desc : 收证地点获取
 *
 */
object ForensicsBizHelper {

    /**
     * Returns true at once when location is enabled; otherwise it returns false right after
     * showing the dialog, without waiting for a button press.
     */
    fun checkGpsEnable(activity: FragmentActivity): Boolean {
        //取证的gps是必须的，请注意，
        if (LocationUtils.isLocationEnabled()) {
            return true
        }

        val fm = activity.supportFragmentManager
        QuDialogFragment.Builder(fm).addDelegate(CommonDelegate())
            .setTitle("温馨提示")
            .setMessage("位置服务权限未授权，为了正常使用取证功能且确保证据效力，请前往设置打开相应权限")
            .setNegativeListener("取消") {
                activity.finish()
            }
            .setPositiveListener("现在开启") {
                LocationUtils.openGpsSettings()
                // The activity finishes in both branches, so the caller never continues after the
                // dialog.
                activity.finish()
            }
            .setDimAmount(0.65f).create().show()
        return false
    }

}
