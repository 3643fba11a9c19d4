/*
 * Stores the organisation verification request and the remaining verification count in a dedicated
 * SharedPreferences file through SPUtils, so they outlive a single screen. Every read and write
 * goes through getSPUtils, which opens the same named file each time.
 */
package cn.dralatia.filoink.account_module.auth.company

import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.baselib.dto.OrgVerifyRequest

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 持久化企业认证组件内的值
 * 包括过程中间数据 以及 提交时的数据
 */
object OrgAuthPersistHelper {
    private const val SP_NAME = "auth_org_info"

    // 企业信息集
    private const val KEY_ORG_INFO = "KEY_ORG_INFO"

    // 剩余次数
    private const val KEY_REST_VERIFY_TIMES = "KEY_REST_VERIFY_TIMES"

    fun persistOrgInfo(orgInfo: OrgVerifyRequest) {
        getSPUtils().put(KEY_ORG_INFO, stringify(orgInfo))
    }

    fun persistRestTimes(restTimes: Int) {
        getSPUtils().put(KEY_REST_VERIFY_TIMES, restTimes)
    }

    fun getOrgInfo(): OrgVerifyRequest {
        // A missing or blank value falls back to "{}", so Gson yields an OrgVerifyRequest with
        // default fields instead of parsing an empty string.
        val orgInfoStr = getSPUtils().getString(KEY_ORG_INFO).takeIf { !it.isNullOrBlank() }
                ?: "{}"
        return Gson().fromJson(
                orgInfoStr,
                object : TypeToken<OrgVerifyRequest>() {}.type
        )
    }

    fun getRestVerifyTimes(): Int {
        return getSPUtils().getInt(KEY_REST_VERIFY_TIMES)
    }

    private fun getSPUtils(): SPUtils {
        return SPUtils.getInstance(SP_NAME)
    }
}
