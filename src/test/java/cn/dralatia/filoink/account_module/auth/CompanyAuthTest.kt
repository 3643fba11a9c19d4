/*
 * Covers the successful company path and the form's checks. The first test goes from the user
 * centre through the agent and face steps to the form and fills it. In each picker, a city is
 * typed into the first text field and a row is then tapped. On the amount screen, a wrong amount
 * is entered first and then the code the mock server issued for the card. The second test settles
 * a type-2 face check through AuthApi and opens the form by route. It shows the submit enabled
 * once the bank is picked, even with a malformed card number, which the server then refuses.
 */
package cn.dralatia.filoink.account_module.auth

import android.Manifest
import android.widget.EditText
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.AuthFlow.authApi
import cn.dralatia.filoink.account_module.auth.AuthFlow.canSubmit
import cn.dralatia.filoink.account_module.auth.AuthFlow.enterAmount
import cn.dralatia.filoink.account_module.auth.AuthFlow.fill
import cn.dralatia.filoink.account_module.auth.AuthFlow.companyAgent
import cn.dralatia.filoink.account_module.auth.AuthFlow.fromUserCentre
import cn.dralatia.filoink.account_module.auth.AuthFlow.next
import cn.dralatia.filoink.account_module.auth.AuthFlow.pick
import cn.dralatia.filoink.account_module.auth.AuthFlow.shows
import cn.dralatia.filoink.account_module.auth.AuthFlow.submit
import cn.dralatia.filoink.account_module.auth.AuthFlow.tapRow
import cn.dralatia.filoink.account_module.auth.AuthFlow.toast
import cn.dralatia.filoink.account_module.auth.AuthFlow.views
import cn.dralatia.filoink.account_module.auth.AuthFlow.visitFacePage
import cn.dralatia.filoink.account_module.auth.AuthFlow.wrong
import cn.dralatia.filoink.account_module.auth.authResult.AuthResultActivity
import cn.dralatia.filoink.account_module.auth.company.submit.SubmitCompanyInfoActivity
import cn.dralatia.filoink.account_module.auth.company.verify.OrgVerifyAmountActivity
import cn.dralatia.filoink.baselib.dto.auth.AuthVerifyReq
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tall screen lets every form and picker row be laid out, since the helpers search only attached
 * views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CompanyAuthTest : AppTest() {

    /**
     * The shared mock server; lastCode(card) gives the amount code issued for this card.
     */
    private val server = AppTestSupport.server
    private val card = "6222000011112222"

    @After
    fun close() = AuthFlow.closeAll()

    @Test
    fun companyVerifiesThroughFormPickersAndAmountCheck() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        signedInUser("13808030001", verified = false)
        val form = companyAgent(fromUserCentre())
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
        // The amount screen shows the card number and two attempts before any amount is entered.
        waitUntil("account info") { shows(amount, card, "2次") }
        // Read after the screen has shown the account, so the remittance for this card has already
        // been issued.
        val digits = server.lastCode(card)
        enterAmount(amount, wrong(digits))
        // The server's refusal reaches the user as a toast that counts the attempts left.
        waitUntil("refusal") { toast().contains("金额错误，还可尝试2次") }
        idleFor(2100)
        enterAmount(amount, digits)

        // The right code finishes the verification and opens the result screen.
        val result = next()
        assertTrue(result is AuthResultActivity)
        waitUntil("result rows") { shows(result, "企业认证信息审核成功", "示例科技有限公司", "王五") }
    }

    @Test
    fun companyFormNeedsEveryFieldAndServerRefusesBadCardNumber() {
        signedInUser("13808030002", verified = false)
        // A passed type-2 face check stands in for the agent steps, so the form can be opened
        // straight by route.
        visitFacePage(authApi.verifyPerson(AuthVerifyReq("chq_android://auth/faceDetect", "11010519491231002X", "王五", 2))
            .blockingFirst().data.authUrl)
        val form = next(Router.getInstance().build(SubmitCompanyInfoActivity.PATH).getIntent(RuntimeEnvironment.getApplication()))
        // "12ab" is not a card number, yet only the unpicked bank keeps submit disabled below.
        fill(form, "12ab")
        idleFor(100)
        assertFalse(canSubmit(form))
        pick(form, "企业开户行") { list ->
            views(list.rootView, EditText::class.java)[0].setText("上海")
            tapRow(list, "中国工商银行上海示例路支行")
        }
        // Picking the bank is enough to enable submit; the card number is checked by the server,
        // not by the form.
        waitUntil("submit enabled") { canSubmit(form) }
        submit(form)
        waitUntil("refusal") { toast().contains("企业开户行账号格式不正确") }
        // The refusal leaves the form open so it can be corrected.
        assertFalse(form.isFinishing)
    }
}
