/*
 * Tests the first steps of verification. The start screen's two cards are checked by the AUTH_TYPE
 * extra each one passes on. The app's error handling is checked for a failing verification check:
 * meetVerificationCode() opens a blank BaseActivity by route and feeds it the error of the check
 * call, and answer() taps a dialog button by its text. A face check settled through AuthApi
 * beforehand decides which dialog appears. The auth-complete screen is opened directly by route.
 */
package cn.dralatia.filoink.account_module.auth

import android.view.View
import android.widget.TextView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.AuthFlow.authApi
import cn.dralatia.filoink.account_module.auth.AuthFlow.fromUserCentre
import cn.dralatia.filoink.account_module.auth.AuthFlow.next
import cn.dralatia.filoink.account_module.auth.AuthFlow.views
import cn.dralatia.filoink.account_module.auth.AuthFlow.visitFacePage
import cn.dralatia.filoink.account_module.auth.personal.SubmitPersonalInfoActivity
import cn.dralatia.filoink.account_module.auth.startAuth.CardWidget
import cn.dralatia.filoink.account_module.auth.startAuth.StartAuthActivity
import cn.dralatia.filoink.account_module.userCentre.UserCentreActivity
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.net.QuClient
import cn.dralatia.filoink.baselib.dto.auth.AuthVerifyReq
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthStartTest : AppTest() {

    /**
     * AuthFlow keeps its controllers across tests, so every test here ends by destroying its
     * screens.
     */
    @After
    fun close() = AuthFlow.closeAll()

    @Test
    fun startScreenCardsChoosePersonOrCompanyAgent() {
        signedInUser("13808020001", verified = false)
        val start = fromUserCentre()
        assertTrue(start is StartAuthActivity)
        waitUntil("cards") { texts(start).containsAll(listOf("实名认证", "个人认证", "企业认证")) }

        start.findViewById<CardWidget>(R.id.card_personal).performClick()
        // The personal card passes AUTH_TYPE 1 and the company card 2; the default of 0 makes a
        // missing extra fail.
        assertEquals(1, next().intent.getIntExtra(SubmitPersonalInfoActivity.AUTH_TYPE, 0))
        start.findViewById<CardWidget>(R.id.card_company).performClick()
        val agent = next()
        assertEquals(2, agent.intent.getIntExtra(SubmitPersonalInfoActivity.AUTH_TYPE, 0))
        assertTrue(texts(agent).containsAll(listOf("企业认证", "经办人姓名", "经办人身份证号")))
    }

    /**
     * What the home tiles do before a capture (GET v2/user/check, HomePageVM.verify), its error
     * handed to the app's error chain (common.BaseActivity.handleError) on a screen of the app.
     */
    private fun meetVerificationCode() {
        // The blank route only provides a screen to show the dialog on; the cast fails if that
        // screen is not a BaseActivity.
        val screen = next(Router.getInstance().build("blank").getIntent(RuntimeEnvironment.getApplication())) as BaseActivity
        val check = QuClient.INSTANCE.provideApi(UserApi::class.java).verify(1).handle()
        // materialize() turns the error into a notification so blockingFirst() returns it instead
        // of throwing; a successful check would leave error null and fail here.
        screen.handleError(check.materialize().blockingFirst().error!!)
    }

    private fun answer(button: String) {
        // Waits for a dialog containing the button text, then clicks the first TextView whose
        // whole text equals it.
        waitUntil("dialog with $button") { latestDialogView()?.let { texts(it).contains(button) } == true }
        views(latestDialogView()!!, TextView::class.java).first { it.text.toString() == button }.performClick()
    }

    @Test
    fun unverifiedUserIsOfferedTheStartScreen() {
        signedInUser("13808020002", verified = false)
        meetVerificationCode()
        answer("去认证")
        assertTrue(next() is StartAuthActivity)
    }

    @Test
    fun failedOrPendingVerificationCodesShowTheirDialogs() {
        signedInUser("13808020003", verified = false)
        // Creates a face verification of the given type through AuthApi and settles it at the face
        // page, passed or failed, before the check call is made.
        fun faceCheck(type: Int, pass: Boolean) = visitFacePage(authApi.verifyPerson(
            AuthVerifyReq("chq_android://auth/faceDetect", "11010519491231002X", "王五", type)
        ).blockingFirst().data.authUrl, pass)

        // After a failed type-1 check, the dialog's button leads to the user centre.
        faceCheck(1, pass = false)
        meetVerificationCode()
        answer("立即查看")
        assertTrue(next() is UserCentreActivity)

        // After a passed type-2 check, the dialog only closes, leaving no dialog and no screen to
        // open.
        faceCheck(2, pass = true)
        meetVerificationCode()
        answer("我知道了")
        assertNull(latestDialogView())
    }

    @Test
    fun authCompleteScreenTellsOfTheReviewAndCloses() {
        signedInUser("13808020004", verified = false)
        // Opened straight by route, without the submit steps that normally precede it.
        val done = next(Router.getInstance().build("account/authComplete").getIntent(RuntimeEnvironment.getApplication()))
        assertTrue(texts(done).containsAll(listOf("认证信息提交成功", "审核时间大致需要3个工作日，请耐心等待", "我知道了")))
        done.findViewById<View>(R.id.btn_confirm).performClick()
        // The confirm button finishes the screen.
        assertTrue(done.isFinishing)
    }
}
