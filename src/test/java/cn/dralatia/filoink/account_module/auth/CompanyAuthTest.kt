package cn.dralatia.filoink.account_module.auth

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.AuthFlow.authApi
import cn.dralatia.filoink.account_module.auth.AuthFlow.canSubmit
import cn.dralatia.filoink.account_module.auth.AuthFlow.finishFaceCheck
import cn.dralatia.filoink.account_module.auth.AuthFlow.fromUserCentre
import cn.dralatia.filoink.account_module.auth.AuthFlow.next
import cn.dralatia.filoink.account_module.auth.AuthFlow.shows
import cn.dralatia.filoink.account_module.auth.AuthFlow.submit
import cn.dralatia.filoink.account_module.auth.AuthFlow.toast
import cn.dralatia.filoink.account_module.auth.AuthFlow.type
import cn.dralatia.filoink.account_module.auth.AuthFlow.views
import cn.dralatia.filoink.account_module.auth.AuthFlow.visitFacePage
import cn.dralatia.filoink.account_module.auth.authResult.AuthResultActivity
import cn.dralatia.filoink.account_module.auth.authResult.orgAuthFail.OrgAuthFailActivity
import cn.dralatia.filoink.account_module.auth.company.submit.SubmitCompanyInfoActivity
import cn.dralatia.filoink.account_module.auth.company.verify.OrgVerifyAmountActivity
import cn.dralatia.filoink.account_module.auth.component.Selector
import cn.dralatia.filoink.account_module.auth.startAuth.CardWidget
import cn.dralatia.filoink.baselib.dto.auth.AuthVerifyReq
import cn.dralatia.filoink.baselib.dto.auth.VerifyAmountBody
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CompanyAuthTest : AppTest() {

    private val server = AppTestSupport.server
    private val card = "6222000011112222"

    @After
    fun close() {
        AuthFlow.closeAll()
        RxJavaPlugins.setComputationSchedulerHandler(null)
    }

    private fun selector(form: Activity, title: String) = views(form.window.decorView, Selector::class.java)
        .first { it.findViewById<TextView>(R.id.tv_title).text.toString() == title }

    /** Opens a picker from the form's selector, lets `choose` tap a row, hands the result back. */
    private fun pick(form: Activity, title: String, choose: (RecyclerView) -> Unit) {
        selector(form, title).performClick()
        val picker = next()
        val list = views(picker.window.decorView, RecyclerView::class.java)[0]
        choose(list)
        assertTrue(picker.isFinishing)
        shadowOf(form).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleFor(100)
    }

    private fun tapRow(list: RecyclerView, text: String) {
        waitUntil("row $text") { (0 until list.childCount).any { texts(list.getChildAt(it)).contains(text) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
    }

    private fun fill(form: Activity, cardNo: String) {
        waitUntil("company form") { texts(form).contains("企业名称") }
        type(form, "企业名称", "示例科技有限公司")
        type(form, "企业证件号", "91110000000000000X")
        type(form, "企业开户行账号/卡号", cardNo)
        type(form, "法定代表人名称", "赵六")
    }

    private fun enterAmount(screen: Activity, digits: String) {
        screen.findViewById<EditText>(R.id.numberInput).setText(digits)
        submit(screen)
    }

    private fun wrong(digits: String) = if (digits == "11") "12" else "11"

    @Test
    fun companyVerifiesThroughFormPickersAndAmountCheck() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        signedInUser("13808030001", verified = false)
        fromUserCentre().findViewById<CardWidget>(R.id.card_company).performClick()
        val agent = next()
        type(agent, "经办人姓名", "王五")
        type(agent, "经办人身份证号", "11010519491231002X")
        submit(agent)
        finishFaceCheck(next())

        val form = next()
        assertTrue(form is SubmitCompanyInfoActivity)
        fill(form, card)
        pick(form, "企业开户行") { list ->
            views(list.rootView, EditText::class.java)[0].setText("北京")
            tapRow(list, "中国工商银行北京示例路支行")
        }
        pick(form, "法人所在国籍/地区") { list -> tapRow(list, "中国香港/澳门") }
        waitUntil("picked values") { shows(form, "中国工商银行北京示例路支行", "中国香港/澳门") }
        submit(form)
        val amount = next()
        assertTrue(amount is OrgVerifyAmountActivity)
        waitUntil("account info") { shows(amount, card, "2次") }
        val digits = server.lastCode(card)
        enterAmount(amount, wrong(digits))
        waitUntil("refusal") { toast().contains("金额错误，还可尝试2次") }
        idleFor(2100)
        enterAmount(amount, digits)

        val result = next()
        assertTrue(result is AuthResultActivity)
        waitUntil("result rows") { shows(result, "企业认证信息审核成功", "示例科技有限公司", "王五") }
    }

    @Test
    fun companyFormNeedsEveryFieldAndServerRefusesBadCardNumber() {
        signedInUser("13808030002", verified = false)
        visitFacePage(authApi.verifyPerson(AuthVerifyReq("chq_android://auth/faceDetect", "11010519491231002X", "王五", 2))
            .blockingFirst().data.authUrl)
        val form = next(Router.getInstance().build(SubmitCompanyInfoActivity.PATH).getIntent(RuntimeEnvironment.getApplication()))
        fill(form, "12ab")
        idleFor(100)
        assertFalse(canSubmit(form))
        pick(form, "企业开户行") { list ->
            views(list.rootView, EditText::class.java)[0].setText("上海")
            tapRow(list, "中国工商银行上海示例路支行")
        }
        waitUntil("submit enabled") { canSubmit(form) }
        submit(form)
        waitUntil("refusal") { toast().contains("企业开户行账号格式不正确") }
        assertFalse(form.isFinishing)
    }

    @Test
    fun restartedRemittanceThenTooManyWrongAmountsLeadToOrgAuthFailWhichReturnsToTheForm() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        signedInUser("13808030003", verified = false)
        visitFacePage(authApi.verifyPerson(AuthVerifyReq("chq_android://auth/faceDetect", "11010519491231002X", "王五", 2))
            .blockingFirst().data.authUrl)
        authApi.verifyOrg(hashMapOf("orgName" to "示例科技有限公司", "orgNumber" to "91110000000000000X", "cardNo" to card,
            "orgLegalName" to "赵六", "bankName" to "中国工商银行", "subbranchName" to "中国工商银行北京示例路支行",
            "bankProvince" to "北京市", "bankCity" to "北京市", "cnapsCode" to "102100000001", "orgLegalNationality" to 1))
            .blockingFirst()

        val amount = fromUserCentre()
        assertTrue(amount is OrgVerifyAmountActivity)
        val reset = amount.findViewById<View>(R.id.resetAmountBtn)
        assertFalse(reset.isShown)
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        idleFor(100)
        assertTrue(reset.isShown)
        reset.performClick()
        waitUntil("second remittance") { shows(amount, "1次") }

        // the remittances left are used up with wrong amounts, the last one typed on the screen
        repeat(3) { authApi.verifyAmount(VerifyAmountBody(0.0)).blockingFirst() }
        authApi.resetAmount().blockingFirst()
        repeat(2) { authApi.verifyAmount(VerifyAmountBody(0.0)).blockingFirst() }
        enterAmount(amount, wrong(server.lastCode(card)))

        val fail = next()
        assertTrue(fail is OrgAuthFailActivity)
        waitUntil("reason") { shows(fail, "很抱歉，打款失败！") && texts(fail).any { it.contains("对公打款金额验证失败") } }
        fail.findViewById<View>(R.id.returnPreviousBtn).performClick()

        val form = next()
        assertTrue(form is SubmitCompanyInfoActivity)
        waitUntil("form as submitted") { shows(form, "中国工商银行北京示例路支行") }
        assertEquals("示例科技有限公司", AuthFlow.input(form, "企业名称").getInputText())
    }
}
