/*
 * Proxy calls return LiveData that callers observe for completion.
 */
package cn.dralatia.android.qupermission

import androidx.lifecycle.LiveData

interface IProxy {
    fun requestPermissions(permissions: List<String>): LiveData<Unit>

    fun startActivityForResult(): LiveData<Unit>

}
