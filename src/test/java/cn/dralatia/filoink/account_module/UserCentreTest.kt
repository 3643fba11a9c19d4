/*
 * Exercises the user centre on a tall screen so every row is laid out at once: changing the avatar
 * through the gallery and the cropper, clearing the cache and logging out, changing the password,
 * changing the username, and binding an e-mail address. UserCentreSteps builds on ProfileSteps
 * with typing into the first field under a view, starting the activity a screen launched last,
 * opening the user centre, and waiting for a toast text. Each test signs a user in, drives the
 * screens, then checks the outcome against the backend through UserApi and against the state
 * store. MediaStoreStandIn answers the app's lookup of the picked image's content Uri.
 */
package cn.dralatia.filoink.account_module

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.baselib.dto.SessionRequest
import cn.dralatia.filoink.baselib.http.service.SessionApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.net.QuClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.io.File
import cn.dralatia.filoink.account_module.ProfileSteps.route
import cn.dralatia.filoink.account_module.ProfileSteps.start
import cn.dralatia.filoink.account_module.ProfileSteps.tap
import cn.dralatia.filoink.account_module.UserCentreSteps.next
import cn.dralatia.filoink.account_module.UserCentreSteps.toast
import cn.dralatia.filoink.account_module.UserCentreSteps.type
import cn.dralatia.filoink.account_module.UserCentreSteps.userCentre

/**
 * These helpers search under any view they are given, so they work on the screens whose input
 * widgets have different ids.
 */
object UserCentreSteps {
    /** Types [text] into the first EditText under [view]. */
    fun type(view: View, text: String) {
        // Searches depth-first and returns the first EditText it meets; the !! below fails the
        // test when there is none.
        fun find(v: View): EditText? = v as? EditText
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        find(view)!!.setText(text)
        // The short idle lets the screen react to the new text before the next step.
        AppTestSupport.idleFor(50)
    }

    /** The activity [from] started last, started as the system would. */
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity ?: error("nothing started from $from"))

    /**
     * The screen fills its rows after loading; the logout label shows that it is ready.
     */
    fun userCentre(): Activity = start(route("user_centre")).also { uc -> waitUntil("user centre") { texts(uc).contains("退出登录") } }

    /**
     * Reads the toast's own view, as LoginSteps.toastTexts does, and passes once any of its texts
     * equals [text].
     */
    fun toast(text: String) = waitUntil("toast $text") { ShadowToast.getLatestToast()?.view?.let { texts(it).contains(text) } == true }
}

/** The system's media store, as far as the picker's answer needs it: the file behind a content Uri. */
private class MediaStoreStandIn(private val file: File) : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query, whatever its Uri, returns one row whose DATA column holds the picked file's
     * path.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA)).apply { addRow(arrayOf(file.path)) }
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

/** A tall screen: the whole user centre at once. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class UserCentreTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the API from QuClient at the time of the call.
     */
    private val users get() = QuClient.INSTANCE.provideApi(UserApi::class.java)

    @Test
    fun userCentreShowsTheUserAndChangesTheAvatarThroughTheCropper() {
        signedInUser("13805020001")
        val uc = userCentre()
        assertTrue(texts(uc).containsAll(listOf("用户0001", "13805020001", "去绑定", "个人认证")))

        // the user picks a 60x40 picture from the gallery
        val picture = File(app.cacheDir, "picked.png")
        // Writes a real 60x40 red PNG so the cropper has an image to decode.
        picture.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ShadowContentResolver.registerProviderInternal("media", MediaStoreStandIn(picture))
        // Grants the storage and camera permissions up front, so no permission request interrupts
        // the pick.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        uc.findViewById<View>(R.id.iv_avatar).performClick()
        AppTestSupport.idleFor(100)
        tap(latestDialogView()!!, "从手机相册中选择")
        val pick = shadowOf(uc).nextStartedActivityForResult
        assertEquals("android.intent.action.PICK", pick.intent.action)
        // Answers the PICK request as a gallery would, with a content Uri that the registered
        // provider resolves to the picture.
        shadowOf(uc).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.parse("content://media/external/images/media/7")))
        AppTestSupport.idleFor(100)

        // the cropper shows it; confirming hands the cropped file back
        val cropRequest = shadowOf(uc).nextStartedActivityForResult.intent
        // After the pick, the user centre starts the cropper for a result; the test builds the
        // cropper itself from that request.
        val crop = start(cropRequest)
        waitUntil("picture in the cropper") { crop.findViewById<android.widget.ImageView>(R.id.crop_image_view).drawable != null }
        crop.findViewById<View>(R.id.btn_confirm).performClick()
        // The cropper finishes once the crop is written; the test forwards its result intent to
        // the user centre by hand.
        waitUntil("crop") { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(uc).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)

        waitUntil("new avatar") { SpfDelight.INSTANCE.state.userInfo.head.url.isNotEmpty() }
        // The URL the server holds must match the one in the state store.
        val url = users.profile().blockingFirst().data.head.url
        assertEquals(url, SpfDelight.INSTANCE.state.userInfo.head.url)
        val cropped = shadowOf(crop).resultIntent.getSerializableExtra("crop_image") as File
        // Downloads the uploaded file and compares its bytes with the cropped file, so the upload
        // carried exactly the crop.
        val uploaded = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().body()!!.bytes()
        assertArrayEquals(cropped.readBytes(), uploaded)
    }

    @Test
    fun clearCacheThenLogOutAndTheNextStartAsksToLogIn() {
        signedInUser("13805020002")
        val uc = userCentre()
        tap(uc.window.decorView, "清除缓存")
        tap(latestDialogView()!!, "确定")
        toast("清除成功")

        // The logout button's background is a GradientDrawable whose colour must be mainColor.
        assertEquals(app.getColor(R.color.mainColor), (uc.findViewById<View>(R.id.btn_logout).background as GradientDrawable).color!!.defaultColor)
        tap(uc.window.decorView, "退出登录")
        waitUntil("login") { shadowOf(uc).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(uc).nextStartedActivity.component!!.className)
        assertTrue(uc.isFinishing)

        // the next start reads the store back from disk: no token, so login stays
        SpfDelight.INSTANCE.initialize(app)
        // An empty token after re-initialisation shows that logging out also cleared the persisted
        // store.
        assertEquals("", SpfDelight.INSTANCE.state.login.token)
        val login = start(route("login"))
        AppTestSupport.idleFor(300)
        // With no token stored, the login screen stays open and starts nothing.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun changedPasswordIsTheOnlyOneThatLogsIn() {
        signedInUser("13805020003", password = "abc12345")
        val uc = userCentre()
        tap(uc.window.decorView, "密码")
        val modify = next(uc)
        type(modify.findViewById(R.id.pwd1), "abc12345")
        type(modify.findViewById(R.id.pwd2), "abcdefgh")
        modify.findViewById<View>(R.id.btn_complete).performClick()
        toast("密码格式错误") // two kinds of characters are needed

        // A wrong old password together with a new password of the valid kind, so the refusal
        // comes from the server.
        type(modify.findViewById(R.id.pwd1), "abc99999")
        type(modify.findViewById(R.id.pwd2), "xyz98765")
        // Idles 1.5 s before clicking again, so the earlier toast and the double-tap guard have
        // passed.
        AppTestSupport.idleFor(1500)
        modify.findViewById<View>(R.id.btn_complete).performClick()
        toast("原密码错误")

        // Only pwd1 changes: the correct old password, with the new password still in pwd2.
        type(modify.findViewById(R.id.pwd1), "abc12345")
        AppTestSupport.idleFor(1500)
        modify.findViewById<View>(R.id.btn_complete).performClick()
        toast("密码修改成功")
        assertEquals(LoginActivity::class.java.name, shadowOf(modify).nextStartedActivity.component!!.className)

        // runCatching turns a failed session call into false, so a refused password does not throw
        // out of the test.
        fun logsIn(password: String) = runCatching {
            QuClient.INSTANCE.provideApi(SessionApi::class.java).session(SessionRequest(password, "13805020003")).blockingFirst().code == 0
        }.getOrDefault(false)
        assertTrue(logsIn("xyz98765"))
        assertFalse(logsIn("abc12345"))
    }

    @Test
    fun changedUsernameShowsInTheUserCentre() {
        signedInUser("13805020004")
        val uc = userCentre()
        uc.findViewById<View>(R.id.btn_edit_user_name).performClick()
        AppTestSupport.idleFor(100)
        val rename = next(uc)
        val button = rename.findViewById<View>(cn.dralatia.gaoxin.R.id.btn_complete)
        assertFalse(button.isEnabled) // the old name is no change
        // A single character, below the 2 to 12 range, so the button stays disabled.
        type(rename.findViewById(R.id.fli_txt), "a")
        assertFalse(button.isEnabled) // 2 to 12 characters
        type(rename.findViewById(R.id.fli_txt), "新名字")
        button.performClick()
        toast("用户名修改成功")
        // Checks the server's record first, then waits for the screen to show the new name.
        assertEquals("新名字", users.profile().blockingFirst().data.username)
        waitUntil("new name") { texts(uc).contains("新名字") }
    }

    @Test
    fun boundEmailShowsInTheUserCentre() {
        signedInUser("13805020005")
        val uc = userCentre()
        tap(uc.window.decorView, "去绑定")
        val getCode = next(uc)
        type(getCode.findViewById(R.id.fli_content), "a5@example.com")
        getCode.findViewById<View>(R.id.btn_get_code).performClick()
        waitUntil("code screen") { shadowOf(getCode).peekNextStartedActivity() != null }
        val verify = next(getCode)

        fun enter(code: String) {
            // Empties every field first, so the second entry does not build on what the first one
            // left behind.
            val boxes = verify.findViewById<android.view.ViewGroup>(R.id.auth_code)
            (0 until boxes.childCount).forEach { (boxes.getChildAt(it) as EditText).setText("") }
            code.forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
            AppTestSupport.idleFor(50)
        }
        val code = AppTestSupport.server.lastCode("a5@example.com")
        // Chooses a wrong code that cannot equal the real one: 000000, or 111111 when the server
        // issued 000000.
        enter(if (code == "000000") "111111" else "000000")
        toast("验证码错误")
        // After the refused code the server still has no e-mail address for the user.
        assertNull(users.profile().blockingFirst().data.email)

        enter(code)
        toast("邮箱绑定成功")
        assertEquals("a5@example.com", users.profile().blockingFirst().data.email)
        // The user centre must update its e-mail row once binding succeeds.
        waitUntil("e-mail row") { texts(uc).contains("a5@example.com") }
    }
}
