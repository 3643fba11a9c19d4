package cn.dralatia.filoink.utils

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

import com.blankj.utilcode.util.Utils

/**
 * Location services of the device, which a forensics capture needs switched on before it starts.
 */
object LocationUtils {

    /**
     * True when either the GPS or the network location provider is on.
     */
    fun isLocationEnabled(): Boolean {
        // Uses the application context, so it works without an activity.
        val lm = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // One provider is enough. A device with only network location still counts as enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Opens the system's location settings page; started from the application, so as a new task.
     */
    fun openGpsSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Android refuses to start an activity from a non-activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
