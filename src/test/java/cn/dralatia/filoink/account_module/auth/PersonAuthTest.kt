/*
 * Covers personal verification: a passed face check that reaches the result screen, an ID number
 * the server refuses, a failed face check and its fail screen, and the face screen's permission
 * request. Camera and storage are granted before each test, and the last test denies them again.
 * personForm() signs in an unverified user and goes from the user centre through the start
 * screen's personal card. Screens are opened with AuthFlow.next(), and closeAll() destroys them
 * after each test.
 */
package cn.dralatia.filoink.account_module.auth

import android.Manifest
import android.view.View
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.AuthFlow.canSubmit
import cn.dralatia.filoink.account_module.auth.AuthFlow.finishFaceCheck
import cn.dralatia.filoink.account_module.auth.AuthFlow.fromUserCentre
import cn.dralatia.filoink.account_module.auth.AuthFlow.next
import cn.dralatia.filoink.account_module.auth.AuthFlow.shows
import cn.dralatia.filoink.account_module.auth.AuthFlow.submit
import cn.dralatia.filoink.account_module.auth.AuthFlow.toast
import cn.dralatia.filoink.account_module.auth.AuthFlow.type
import cn.dralatia.filoink.account_module.auth.authResult.AuthResultActivity
import cn.dralatia.filoink.account_module.auth.faceDetect.FaceAuthResultActivity
import cn.dralatia.filoink.account_module.auth.faceDetect.FaceDetectActivity
import cn.dralatia.filoink.account_module.auth.personal.SubmitPersonalInfoActivity
import cn.dralatia.filoink.account_module.auth.startAuth.CardWidget
import cn.dralatia.filoink.account_module.auth.startAuth.StartAuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonAuthTest : AppTest() {

    /**
     * The face screen asks for these permissions, so granting them up front lets the face check
     * run.
     */
    @Before
    fun grantCameraAndStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @After
    fun close() = AuthFlow.closeAll()

    /** Unverified: the user centre opens the start screen; the person card opens the person form. */
    private fun personForm(phone: String): SubmitPersonalInfoActivity {
        signedInUser(phone, verified = false)
        val start = fromUserCentre()
        assertTrue(start is StartAuthActivity)
        // Waits for the cards to be laid out before clicking one.
        waitUntil("cards") { start.findViewById<CardWidget>(R.id.card_personal) != null }
        start.findViewById<CardWidget>(R.id.card_personal).performClick()
        return next() as SubmitPersonalInfoActivity
    }

    @Test
    fun personPassesFaceCheckAndSeesResult() {
        val form = personForm("13808010001")
        // The personal card's extra.
        assertEquals(1, form.intent.getIntExtra(SubmitPersonalInfoActivity.AUTH_TYPE, 0))
        type(form, "姓名", "李四")
        type(form, "身份证号码", "11010519491231002X")
        submit(form)

        val face = next()
        assertTrue(face is FaceDetectActivity)
        finishFaceCheck(face)

        val result = next()
        assertTrue(result is AuthResultActivity)
        waitUntil("result rows") { shows(result, "个人认证信息审核成功", "李四", "11010519491231002X") }
    }

    @Test
    fun formNeedsBothFieldsAndServerRefusesBadIdNumber() {
        val form = personForm("13808010002")
        type(form, "姓名", "李四")
        // With only the name typed, the app bar keeps submit disabled.
        assertFalse(canSubmit(form))
        // Well formed enough to enable submit, but refused by the server, as the toast checked
        // below shows.
        type(form, "身份证号码", "110105194912310021")
        submit(form)

        waitUntil("refusal") { toast().contains("身份证号码不正确") }
        assertFalse(form.isFinishing)
        // peekNextStartedActivity() looks without removing anything: the refusal started no
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }

    @Test
    fun failedFaceCheckOpensFailScreenWhoseButtonReturnsToStart() {
        val form = personForm("13808010003")
        type(form, "姓名", "李四")
        type(form, "身份证号码", "11010519491231002X")
        submit(form)
        val face = next()
        // Visits the face page with the failing query, so the callback reports a failed check.
        finishFaceCheck(face, pass = false)

        val fail = next()
        assertTrue(fail is FaceAuthResultActivity)
        // The face screen finishes when the fail screen opens.
        assertTrue(face.isFinishing)
        fail.findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(fail.isFinishing)
        // QuActivityManager's top activity, after the fail screen has finished, is a start screen
        // that is still live.
        assertFalse(QuActivityManager.INSTANCE.getTopActivity()!!.isFinishing)
        assertTrue(QuActivityManager.INSTANCE.getTopActivity() is StartAuthActivity)
    }

    @Test
    fun faceCheckAsksForCameraAndStorageAndClosesWhenRefused() {
        val app = RuntimeEnvironment.getApplication()
        // Overrides the grant made in @Before for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Opened by route with a type and "about:blank" as the URL, so no real face page is
        // loaded.
        val face = next(Router.getInstance().build(FaceDetectActivity.PATH).with(FaceDetectActivity.ARG_AUTH_TYPE, 1)
            .with(FaceDetectActivity.ARG_AUTH_URL, "about:blank").getIntent(app))
        val asked = shadowOf(face).lastRequestedPermission
        // All three permissions are requested at once, in this order.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // Robolectric does not answer permission requests, so each of the three is denied by hand;
        // -1 is PackageManager.PERMISSION_DENIED.
        face.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(3) { -1 })
        AppTestSupport.idleFor(100)

        // The refusal dialog's negative button closes the face screen.
        latestDialogView()!!.findViewById<View>(R.id.btn_negative).performClick()
        assertTrue(face.isFinishing)
    }
}
