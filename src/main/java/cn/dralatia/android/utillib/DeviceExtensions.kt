/*
 * Helpers that build a device identifier string. getUUID tries the value from getMacAddress, then
 * the Android ID, then the telephony device ID, and returns the first non-empty one or an empty
 * string. The two MAC readers fall back to the placeholder "02:00:00:00:00:00", which isLegal
 * rejects.
 */
package cn.dralatia.android.utillib

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import java.net.NetworkInterface

fun Context.getUUID(): String {
    val macAddress = getMacAddress()
    if (macAddress.isNotEmpty()) {
        return macAddress
    }
    val androidId =  getAndroidID()
    if (!androidId.isNullOrEmpty()) {
        return androidId
    }
    val deviceId = getDeviceID()
    if (!deviceId.isNullOrEmpty()) {
        return deviceId
    }
    return ""
}

// 通过 wlan0 网络接口读取mac地址
fun getMacAddressByNetworkInterface(): String {
    try {
        val nis  = NetworkInterface.getNetworkInterfaces()
        while (nis.hasMoreElements()) {
            val ni = nis.nextElement()
            if (ni != null && ni.getName().equals("wlan0", ignoreCase = true)) {
                val macBytes = ni.hardwareAddress
                // Each byte is formatted as two hex digits followed by a colon, so bytes 0xAB and
                // 0x01 give "ab:01:". The last colon is then cut off.
                if (macBytes != null && macBytes.size > 0) {
                    val mac = StringBuilder()
                    for (b in macBytes) {
                        mac.append(String.format("%02x:", b))
                    }
                    return mac.subSequence(0, mac.length - 1).toString()
                }
            }
        }

    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    // Returned when no wlan0 interface has a hardware address, or when enumeration throws.
    return "02:00:00:00:00:00"
}
/**
 * 通过 WifiInfo 获取设备mac地址
 *
 * @return 设备mac地址
 */
@SuppressLint("HardwareIds")
fun Context.getMacAddressFromWifiInfo(): String {
    var macAddress: String = "02:00:00:00:00:00"
    try {
        val wifi : WifiManager? = applicationContext.getSystemService(Context.WIFI_SERVICE)
                as? WifiManager
        // Without a WifiManager or connection info, the placeholder is returned early.
        val info = wifi?.connectionInfo ?: return macAddress
        macAddress = info.macAddress
    } catch (e: Throwable) {
        e.printStackTrace()
    }

    return macAddress
}

fun Context.getAndroidID(): String? {
    val androidId =  Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    // One specific ANDROID_ID value is mapped to null and treated as absent. Null or empty values
    // pass through unchanged.
    return if (!androidId.isNullOrEmpty()) {
        when (androidId) {
            "9774d56d682e549c" -> {
                null
            }
            else -> {
                androidId
            }
        }
    } else {
        androidId
    }
}

@SuppressLint("HardwareIds")
fun Context.getDeviceID(): String? {
    val tm = this.getSystemService(Context.TELEPHONY_SERVICE)
            as? TelephonyManager
    // On API 26 and later the IMEI is read, and before that deviceId. The result is null when
    // there is no TelephonyManager.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        tm?.imei
    } else {
        tm?.deviceId
    }
}

fun getMacAddressFromFile(): String {
    return ""
}

fun String.isLegal(): Boolean {
    // True for any string other than the placeholder, including the empty string.
    return this != "02:00:00:00:00:00"
}

fun getMacAddress(): String {
    return ""
}
