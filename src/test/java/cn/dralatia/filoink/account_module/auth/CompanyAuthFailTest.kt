/*
 * Follows a company verification that ends in failure, entered from the evidence-content screen
 * instead of the user centre. Submitting content without verification raises a prompt whose button
 * leads to the start screen; then the agent and face steps pass and the company form is filled.
 * The computation scheduler is replaced by a TestScheduler just before the form is submitted, so
 * the amount screen's wait for another remittance can be advanced by hand. The attempts are then
 * used up through AuthApi, and the fail screen's button must bring back the form with what was
 * submitted.
 */
package cn.dralatia.filoink.account_module.auth

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.AuthFlow.authApi
import cn.dralatia.filoink.account_module.auth.AuthFlow.canSubmit
import cn.dralatia.filoink.account_module.auth.AuthFlow.enterAmount
import cn.dralatia.filoink.account_module.auth.AuthFlow.fill
import cn.dralatia.filoink.account_module.auth.AuthFlow.companyAgent
import cn.dralatia.filoink.account_module.auth.AuthFlow.next
import cn.dralatia.filoink.account_module.auth.AuthFlow.pick
import cn.dralatia.filoink.account_module.auth.AuthFlow.shows
import cn.dralatia.filoink.account_module.auth.AuthFlow.submit
import cn.dralatia.filoink.account_module.auth.AuthFlow.tapRow
import cn.dralatia.filoink.account_module.auth.AuthFlow.views
import cn.dralatia.filoink.account_module.auth.AuthFlow.wrong
import cn.dralatia.filoink.account_module.auth.authResult.orgAuthFail.OrgAuthFailActivity
import cn.dralatia.filoink.account_module.auth.company.submit.SubmitCompanyInfoActivity
import cn.dralatia.filoink.account_module.auth.company.verify.OrgVerifyAmountActivity
import cn.dralatia.filoink.baselib.dto.auth.VerifyAmountBody
import cn.dralatia.filoink.evis_module.content.EvidenceContentActivity
import cn.dralatia.filoink.evis_module.EvisSteps
import cn.dralatia.filoink.evis_module.EvisSteps.homeTab
import cn.dralatia.filoink.evis_module.EvisSteps.opened
import cn.dralatia.filoink.evis_module.EvisSteps.tap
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

/** The failing company verification, in a process of its own: the user centre never ran before it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CompanyAuthFailTest : AppTest() {

    /**
     * The shared mock server; lastCode(card) reads the amount code it issued for the card.
     */
    private val server = AppTestSupport.server
    private val card = "6222000011112222"

    @After
    fun close() {
        AuthFlow.closeAll()
        // Clearing the handler restores the default computation scheduler for later tests in this
        // process.
        RxJavaPlugins.setComputationSchedulerHandler(null)
    }

    @Test
    fun fromTheEvidencePromptRestartedRemittanceThenTooManyWrongAmountsLeadToOrgAuthFailWhichReturnsToTheForm() {
        // The evidence and face steps need camera and storage access granted, or they would stop
        // to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(homeTab("13808030003", verified = false), "内容存证")
        val content = opened(EvidenceContentActivity::class.java)
        EvisSteps.type(content, R.id.evidence_name, "会议纪要")
        EvisSteps.type(content, R.id.evidence_content, "双方同意于下月交付。")
        EvisSteps.submit(content)
        waitUntil("evidence prompt") { latestDialogView()?.let { texts(it).contains("去认证") } == true }
        // The same tap as a dialog answer: the first TextView whose whole text is the button's.
        views(latestDialogView()!!, TextView::class.java).first { it.text.toString() == "去认证" }.performClick()
        val submitted = companyAgent(next())
        fill(submitted, card)
        pick(submitted, "企业开户行") { list ->
            views(list.rootView, EditText::class.java)[0].setText("北京")
            tapRow(list, "中国工商银行北京示例路支行")
        }
        waitUntil("submit enabled") { canSubmit(submitted) }
        // Installed only now, so earlier steps use the usual scheduler, and only computation
        // timers created after this point wait for advanceTimeBy.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        submit(submitted)

        val amount = next()
        assertTrue(amount is OrgVerifyAmountActivity)
        val reset = amount.findViewById<View>(R.id.resetAmountBtn)
        // The reset button stays hidden until 60 seconds of TestScheduler time have passed;
        // idleFor then lets the main thread show it.
        assertFalse(reset.isShown)
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        idleFor(100)
        assertTrue(reset.isShown)
        reset.performClick()
        // After the second remittance, the screen shows one attempt left.
        waitUntil("second remittance") { shows(amount, "1次") }

        // the remittances left are used up with wrong amounts, the last one typed on the screen
        repeat(3) { authApi.verifyAmount(VerifyAmountBody(0.0)).blockingFirst() }
        authApi.resetAmount().blockingFirst()
        repeat(2) { authApi.verifyAmount(VerifyAmountBody(0.0)).blockingFirst() }
        // wrong() never equals the code the server issued, so this final attempt is refused.
        enterAmount(amount, wrong(server.lastCode(card)))

        val fail = next()
        assertTrue(fail is OrgAuthFailActivity)
        // The reason is matched as a substring, because it sits inside a longer text on the fail
        // screen.
        waitUntil("reason") { shows(fail, "很抱歉，打款失败！") && texts(fail).any { it.contains("对公打款金额验证失败") } }
        fail.findViewById<View>(R.id.returnPreviousBtn).performClick()

        // The fail screen's button starts the company form again.
        val form = next()
        assertTrue(form is SubmitCompanyInfoActivity)
        waitUntil("form as submitted") { shows(form, "中国工商银行北京示例路支行") }
        // The form comes back filled: the picked bank row and the typed company name both hold the
        // submitted values.
        assertEquals("示例科技有限公司", AuthFlow.input(form, "企业名称").getInputText())
    }
}
