/*
 * Runs runtime permission requests through one shared flow and adds a location-services check
 * before location-based capture. Each request lists its permissions and then attaches a
 * RuntimeDenied handler. That handler wraps optional deny and resume callbacks and the
 * close-on-deny flag. RuntimeRationale is also attached, and a grant callback follows.
 * requestLocation adds a second gate after the grant: checkGpsEnable must also pass before doNext
 * runs. The activity and fragment entry points both go through one private builder by way of a
 * Source wrapper.
 */
package cn.dralatia.filoink.evis_module.audio

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import cn.dralatia.android.qupermission.ActivitySource
import cn.dralatia.android.qupermission.Boot
import cn.dralatia.android.qupermission.FragmentSource
import cn.dralatia.android.qupermission.Source
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.RuntimeRationale
import cn.dralatia.filoink.utils.LocationUtils

object ForensicsPermissionHelper {
    /**
     * Returns true at once when location services are on. Otherwise it shows a dialog and returns
     * false, so callers must not carry on when it returns false.
     */
    fun checkGpsEnable(activity: FragmentActivity, closeActivityWhenDeny:Boolean = true): Boolean {
        if(!LocationUtils.isLocationEnabled()) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            QuDialogFragment.Builder(fragmentManager)
                .addDelegate(CommonDelegate())
                .setTitle("温馨提示")
                .setMessage("位置服务权限未授权，为了正常使用取证功能且确保证据效力，请前往设置打开相应权限")
                .setNegativeListener("取消"){
                    // Cancelling ends the activity only when closeActivityWhenDeny is set, so
                    // callers can keep the screen open by passing false.
                    if(closeActivityWhenDeny)
                        activity.finish()
                }
                .setPositiveListener("现在开启") {
                    // Settings open first, and the activity is then finished if the flag is set.
                    LocationUtils.openGpsSettings()
                    if(closeActivityWhenDeny)
                        activity.finish()
                }
                .setDimAmount(0.65f)
                .create()
                .show()
            // A false result makes requestLocation skip doNext.
            return false
        }else {
            return true
        }
    }

    fun requestLocation(act: FragmentActivity, closeActivityWhenDeny:Boolean = true, onDeny: Runnable? = null, onResume: Runnable? = null, doNext: Runnable) {
        // Internet and network-state permissions are requested together with both location
        // permissions.
        val permissions:List<String> = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION
            ,Manifest.permission.ACCESS_FINE_LOCATION
            ,Manifest.permission.INTERNET
            ,Manifest.permission.ACCESS_NETWORK_STATE
        )
        act.permission().runtime().permission(permissions)
            .denied(RuntimeDenied({
                // Null callbacks are skipped through the safe call, so callers may leave deny and
                // resume handling out.
                onDeny?.run()
            }, {
                onResume?.run()
            }, closeActivityWhenDeny))
            .rationale(RuntimeRationale())
            .granted {
                // location services must also be switched on before continuing
                if(checkGpsEnable(act, closeActivityWhenDeny)) {
                    // doNext runs only when the permissions are granted and location services are
                    // already on. If the dialog appears, doNext does not run in this call.
                    doNext.run()
                }
            }
            .start()
    }

    fun requestPermissions(act: FragmentActivity, permissions:List<String>, closeActivityWhenDeny:Boolean = true, onDeny: Runnable? = null, onResume: Runnable? = null, onGrant: Runnable) {
        doReq(ActivitySource(act), permissions, closeActivityWhenDeny, onDeny, onResume, onGrant)
    }

    /**
     * Unlike the activity variant, this one requires non-null onDeny and onResume, even though
     * doReq accepts nulls.
     */
    fun requestPermission(frag: Fragment, permissions:List<String>, closeActivityWhenDeny:Boolean = true, onDeny: Runnable, onResume: Runnable, onGrant: Runnable) {
        doReq(FragmentSource(frag), permissions, closeActivityWhenDeny, onDeny, onResume, onGrant)
    }

    private fun doReq(source: Source, permissions:List<String>, closeActivityWhenDeny:Boolean = true, onDeny: Runnable? = null, onResume: Runnable? = null, onGrant: Runnable) {
        Boot(source).runtime().permission(permissions)
            .denied(RuntimeDenied({
                onDeny?.run()
            }, {
                onResume?.run()
            }, closeActivityWhenDeny))
            .rationale(RuntimeRationale())
            .granted {
                // onGrant runs without any location-service check, unlike doNext in
                // requestLocation.
                onGrant.run()
            }
            .start()
    }
}
