package cn.dralatia.android.qupermission

/**
 * Set a resume callback, then start the settings request.
 */
interface SettingsRequest {

    fun resume(block: ResumeClosure): SettingsRequest
    fun start()

}
