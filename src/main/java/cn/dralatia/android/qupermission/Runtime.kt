/*
 * Entry point for one source. permission() asks a factory, built once per instance, for a request
 * and sets its list. settings() returns an AllRequest for the same source.
 */
package cn.dralatia.android.qupermission

import android.os.Build

class Runtime(private val source: Source) : RuntimeOption {

    private val factory: PermissionRequestFactory = createFactory()

    override fun permission(permissions: List<String>): PermissionRequest {
        return factory.create(source)
            .permission(permissions)
    }

    override fun settings(): SettingsRequest {
        return AllRequest(source)
    }

    private fun createFactory(): PermissionRequestFactory {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> MRequestFactory()
            else -> MRequestFactory()
        }
    }

    interface PermissionRequestFactory {

        fun create(source: Source): PermissionRequest

    }
}
