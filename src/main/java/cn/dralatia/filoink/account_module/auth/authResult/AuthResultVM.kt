/*
 * Loads the account's authentication info and turns it into screen state: an app bar and a list of
 * rows for the adapter delegates. getAuthResult runs AuthApi.getAuthInfo on the IO scheduler
 * through execute, and the reducer stores every Async in request. Only a Success whose status is
 * the succeeded value for a person or company type replaces appbar and items. Otherwise the
 * previous values stay in place.
 */
package cn.dralatia.filoink.account_module.auth.authResult

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.buildin.Space
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.authResult.delegate.ImageDelegate
import cn.dralatia.filoink.account_module.auth.authResult.delegate.ItemDelegate
import cn.dralatia.filoink.account_module.auth.authResult.delegate.SectionDelegate
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.constants.AuthStatus
import cn.dralatia.filoink.constants.AuthType
import cn.dralatia.filoink.net.QuClient

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

/**个人或企业认证结果*/
class AuthResultVM constructor(state: AuthResultState) : BaseViewModel<AuthResultState>(state) {

    /**
     * The API object is made once per ViewModel and reused by every getAuthResult call.
     */
    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    fun getAuthResult() {
        // Both helpers return null unless the call succeeded, so `?:` keeps the current appbar and
        // items while loading, on failure, or for an unknown type.
        execute(authApi.getAuthInfo().subscribeOnIO()) {
            copy(
                appbar = getAppbar(it) ?: this.appbar,
                items = getItems(it) ?: this.items,
                request = it
            )
        }
    }

    /**
     * The type picks the title. TYPE_PERSON gives the personal title, and any other type,
     * including an unknown one, gives the company title.
     */
    private fun getAppbar(async: Async<FLResult<AuthInfoResp>>): IAppbar.State? {
        return if (async is Success) {
            IAppbar.State(
                Icons.ARROW_LEFT, if (async().data.type == AuthType.TYPE_PERSON) "个人认证" else "企业认证", "完成", true
            )
        } else null
    }

    /**
     * A null result here is a signal, not an empty list, and tells the reducer to keep its
     * existing items.
     */
    private fun getItems(async: Async<FLResult<AuthInfoResp>>): List<ItemVO>? {
        if (async is Success) {
            val result = async()
            return when (result.data.type) {
                AuthType.TYPE_PERSON -> {
                    handlePersonAuth(result.data)
                }
                AuthType.TYPE_COMPANY -> {
                    handleCompanyAuth(result)
                }
                else -> {
                    null
                }
            }
        }
        return null
    }

    /**
     * This returns null when personInfoVO is null or its status is not AUTH_SUCCEED. A null name
     * or ID number is shown as an empty string, and only the last row passes false for its
     * divider.
     */
    private fun handlePersonAuth(resp: AuthInfoResp): List<ItemVO>? {
        val personInfoVO = resp.personInfoVO
        return if (personInfoVO?.status == AuthStatus.Person.AUTH_SUCCEED) {
            listOf(
                Space.State(32),//占位
                ImageDelegate.State("个人认证信息审核成功", "", R.drawable.pic_geren_success),
                Space.State(19),//占位
                SectionDelegate.State("个人信息"),
                Space.State(6),//占位
                ItemDelegate.State("真实姓名", personInfoVO.name ?: "", true),
                ItemDelegate.State("身份证号码", personInfoVO.idNum ?: "", false)
            )
        } else null
    }

    /**
     * This mirrors handlePersonAuth with three company rows. The last one, the agent ID number, is
     * the only row with showDivider false.
     */
    private fun handleCompanyAuth(result: FLResult<AuthInfoResp>): List<ItemVO>? {
        val authOrgVO = result.data.authOrgVO
        return if (authOrgVO?.status == AuthStatus.Company.AUTH_SUCCEED) {
            listOf(
                Space.State(32),//占位
                ImageDelegate.State("企业认证信息审核成功", "", R.drawable.pic_qiye_success),
                Space.State(19),//占位
                SectionDelegate.State("企业信息"),
                Space.State(6),//占位
                ItemDelegate.State("公司名称", authOrgVO.orgName ?: "", true),
                ItemDelegate.State("经办人姓名", authOrgVO.agentName ?: "", true),
                ItemDelegate.State("经办人身份证号", authOrgVO.agentIdCardNum ?: "", false)
            )
        } else null
    }

}
