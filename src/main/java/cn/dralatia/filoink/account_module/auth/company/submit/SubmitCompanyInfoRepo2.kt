/*
 * Supplies the company verification form and sends it. getOrgInfo turns the server's saved
 * organisation data into a fixed list of form items, and getEmptyList builds the same list with no
 * values; both go through handleResp. submit posts the collected field map and, on each success,
 * refreshes the cached auth status in SpfDelight through updateAuthInfo.
 */
package cn.dralatia.filoink.account_module.auth.company.submit

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.account_module.auth.company.submit.vo.InputTypeVO
import cn.dralatia.filoink.account_module.auth.company.submit.vo.SelectorTypeVO
import cn.dralatia.filoink.account_module.auth.company.submit.vo.SubmitSectionVO
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem
import cn.dralatia.filoink.baselib.dto.auth.OrgInfoResponse
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.constants.LegalNationality
import cn.dralatia.filoink.net.QuClient

import io.reactivex.Observable

class SubmitCompanyInfoRepo2 {

    private val authApi: AuthApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    // 提交信息
    fun submit(orgInfo: HashMap<String, Any>): Observable<Unit> {
        // Only submit switches threads with io2main; the two list builders return unscheduled
        // streams, so their callers pick the schedulers.
        return authApi.verifyOrg(orgInfo)
            .handle()
            .doOnNext { updateAuthInfo() }
            .io2main()
    }

    fun getOrgInfo(): Observable<List<ItemVO>> {
        return authApi.getOrgInfo()
            .map { handleResp(it) }
    }

    fun getEmptyList(): Observable<List<ItemVO>> {
        // The emitted 1 is only a trigger: handleResp(null) leaves every value and default null,
        // and nationality falls back to the China code.
        return Observable.just(1)
            .map { handleResp(null) }
    }

    private fun handleResp(result: FLResult<OrgInfoResponse>?): List<ItemVO> {
        // The order here is the display order: name, number, bank selector, card number, a
        // legal-person section header, legal name, nationality. Every value reads from
        // result?.data, so a null result or null data gives empty fields.
        return listOf(

            InputTypeVO(
                "orgName", result?.data?.orgName,
                Input.State(
                    title = "企业名称",
                    hint = "请输入企业名称",
                    def = result?.data?.orgName
                )
            ),
            InputTypeVO(
                "orgNumber", result?.data?.orgNumber,
                Input.State(
                    title = "企业证件号",
                    hint = "请输入统一社会信用代码或工商注册号",
                    def = result?.data?.orgNumber
                )
            ),
            SelectorTypeVO(
                "BankInfo",
                BankSearchItem.mapper(result?.data),
                "企业开户行",
                result?.data?.subbranchName,
                "请输入企业开户行",
                {
                    (it as BankSearchItem).toMap()
                }
            ),
            InputTypeVO(
                "cardNo", result?.data?.cardNo,
                Input.State(
                    title = "企业开户行账号/卡号",
                    hint = "请输入企业开户行账号/卡号",
                    def = result?.data?.cardNo
                )
            ),
            SubmitSectionVO("法人"),
            InputTypeVO(
                "orgLegalName", result?.data?.orgLegalName,
                Input.State(
                    title = "法定代表人名称",
                    hint = "请输入法定代表人名称",
                    def = result?.data?.orgLegalName
                )
            ),
            SelectorTypeVO(
                "orgLegalNationality", (result?.data?.orgLegalNationality
                    ?: LegalNationality.CHINA.code),
                "法人所在国籍/地区", LegalNationality.getNationalityByCode(result?.data?.orgLegalNationality
                        ?: LegalNationality.CHINA.code).desc
            )

        )

    }


    /**
     * Runs as its own subscription, so submit emits without waiting for it; a failed fetch is
     * dropped by the empty error handler and the stored auth state stays as it was.
     */
    private fun updateAuthInfo() {
        authApi.getAuthInfo()
            .io2main()
            .subscribe({ SpfDelight.INSTANCE.dispatch(OnAuth(it)) }, { })
    }
}
