package cn.dralatia.android.qupermission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Fragment tag used to find or attach the proxy fragment.
 */
val TAG = ProxyFragment::class.java.simpleName
const val REQUEST_CODE = 42

/**
 * Headless fragment that asks the system on behalf of a request and reports back when it answers.
 */
class ProxyFragment : Fragment(), IProxy {

    /**
     * Replaced on each call, so only the latest request hears the answer.
     */
    private var permissionsResult = MutableLiveData<Unit>()
    private var settingsResult = MutableLiveData<Unit>()

    override fun requestPermissions(permissions: List<String>): LiveData<Unit> {
        permissionsResult = MutableLiveData()
        requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
        return permissionsResult
    }

    /**
     * Opens this app's page in the system settings.
     */
    override fun startActivityForResult(): LiveData<Unit> {
        settingsResult = MutableLiveData()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", requireContext().packageName, null))
        startActivityForResult(intent, REQUEST_CODE)
        return settingsResult
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant state is read again by the request, so only the arrival is reported.
        if (requestCode == REQUEST_CODE) {
            permissionsResult.value = Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The settings page gives no result code of note; coming back is what counts.
        if (requestCode == REQUEST_CODE) {
            settingsResult.value = Unit
        }
    }
}
