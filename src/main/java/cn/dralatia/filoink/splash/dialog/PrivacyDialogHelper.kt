/*
 * Records in a preferences store whether the privacy notice was accepted and at which notice
 * version, so that acceptance of an older version brings the dialog back.
 */
package cn.dralatia.filoink.splash.dialog

import com.blankj.utilcode.util.SPUtils

class PrivacyDialogHelper {
    private val SP_NAME = "SHOW_PRIVACY"
    private val KEY_IS_GRANT = "KEY_IS_GRANT"
    private val KEY_LAST_VERSION_CODE = "KEY_LAST_VERSION_CODE"

    // 现在版本号
    private val CUR_VERSION_CODE = 2
    private val spHelper = SPUtils.getInstance(SP_NAME)

    /**
     * 检查是否需要展示隐私声明弹窗
     */
    fun checkNeedShowDialog(): Boolean {
        val lastCode = spHelper.getInt(KEY_LAST_VERSION_CODE, -1)
        // For example, a missing key reads as -1, which is below 2, so the dialog shows even if
        // the grant flag is already true.
        if (lastCode < CUR_VERSION_CODE) {
            return true
        }

        return !spHelper.getBoolean(KEY_IS_GRANT, false)
    }

    /**
     * 用户同意隐私声明
     */
    fun setGrantedFlag() {
        spHelper.put(KEY_IS_GRANT, true)
        spHelper.put(KEY_LAST_VERSION_CODE, CUR_VERSION_CODE)
    }
}
