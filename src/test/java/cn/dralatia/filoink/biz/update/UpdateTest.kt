/*
 * Tests the update check that the main screen runs at start and the profile tab runs on demand,
 * against a release the test backend is told to publish. A release above the current one opens a
 * dialog. A non-forced release can be ignored; that choice is kept in preferences, so the same
 * version is skipped while a newer one is still offered. A forced release has no ignore choice and
 * outlasts both back and a stored ignore. Accepting saves the package in the cache and starts the
 * installer, and a failed save closes the dialog with a toast.
 */
package cn.dralatia.filoink.biz.update

import android.app.Activity
import android.content.Intent
import android.widget.ProgressBar
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.account_module.ProfileSteps.profileTab
import cn.dralatia.filoink.account_module.ProfileSteps.route
import cn.dralatia.filoink.account_module.ProfileSteps.start
import cn.dralatia.filoink.account_module.ProfileSteps.tap
import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.empty.EmptyActivity
import cn.dralatia.filoink.evis_module.receivers.NotifyReceiver
import com.blankj.utilcode.util.SPUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateTest : AppTest() {

    private val server = AppTestSupport.server
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before and after each test, so no test sees a release or an ignored version left by
     * another.
     */
    @Before
    @After
    fun currentRelease() {
        // Puts the backend back on 1.0.1, not forced; the tests treat 1.0.1 as current, so nothing
        // is offered.
        server.setRelease("1.0.1", false, "当前已是最新版本")
        // Clears the stored ignored version.
        SPUtils.getInstance(ReleaseRepo.UPDATE_SP).clear(true)
    }

    private fun mainShowsDialog(): Activity {
        val main = start(route("main"))
        // The dialog's title text marks that the start's check found something newer.
        waitUntil("update dialog") { latestDialogView()?.let { texts(it).contains("发现新版本") } == true }
        return main
    }

    private fun mainStaysQuiet() {
        start(route("main"))
        // Gives the start's check 1.5 seconds of virtual time to answer before asserting that no
        // dialog came.
        idleFor(1500)
        assertNull(latestDialogView())
    }

    @Test
    fun ignoredVersionIsNotOfferedAtTheNextStart() {
        signedInUser("13805070001")
        server.setRelease("1.0.2", false, "修复了若干问题")
        mainShowsDialog()
        assertTrue(texts(latestDialogView()!!).containsAll(listOf("修复了若干问题", "忽略此版本", "立即更新")))
        // Ignoring closes the dialog and stores 1.0.2 as the ignored version.
        tap(latestDialogView()!!, "忽略此版本")
        assertNull(latestDialogView())

        // 1.0.2 is no longer offered, but 1.0.3 is, so an ignore covers only that one version.
        mainStaysQuiet()
        server.setRelease("1.0.3", false, "又一个版本")
        mainShowsDialog()
    }

    @Test
    fun acceptingDownloadsThePackageAndHandsItToTheInstaller() {
        signedInUser("13805070002")
        server.setRelease("1.0.4", false, "新功能")
        mainShowsDialog()
        tap(latestDialogView()!!, "立即更新")

        // The download runs in the background, so the installer intent appears only once it is
        // done.
        waitUntil("install intent") { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package is shared through a file provider with read permission, not as a bare file
        // path.
        assertEquals("cn.dralatia.filoink.utilcode.fileprovider", install.data!!.authority)
        assertTrue(install.data!!.path!!.endsWith("/update.apk"))
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Fetched again straight from the backend, so the bytes saved to the cache can be compared
        // one by one.
        val served = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/release/pkg/filoink-1.0.4.apk").build())
            .execute().body()!!.bytes()
        assertArrayEquals(served, File(app.cacheDir, "update.apk").readBytes())
        // The bar ends at 100 once the final update arrives.
        assertEquals(100, latestDialogView()!!.findViewById<ProgressBar>(R.id.progress).progress)
    }

    @Test
    fun aPackageThatCannotBeSavedClosesTheDownloadAndSaysSo() {
        signedInUser("13805070006")
        server.setRelease("1.0.6", false, "新功能")
        // With a directory where the file goes, opening the file for writing fails, which takes
        // the failure path.
        File(app.cacheDir, "update.apk").mkdirs() // a folder where the package goes: the write fails
        mainShowsDialog()
        tap(latestDialogView()!!, "立即更新")

        waitUntil("failure toast") { ShadowToast.getLatestToast()?.view?.let { texts(it).contains("下载失败，请重试") } == true }
        // The failure removed the download dialog and started no installer.
        assertNull(latestDialogView())
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun forcedUpdateCannotBeDismissed() {
        signedInUser("13805070003")
        server.setRelease("2.0.0", true, "必须更新")
        mainShowsDialog()
        assertFalse(texts(latestDialogView()!!).contains("忽略此版本"))
        // Back does not dismiss a forced update dialog.
        ShadowDialog.getLatestDialog().onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // ignoring is no way out of a forced update either
        SPUtils.getInstance(ReleaseRepo.UPDATE_SP).put(ReleaseRepo.LAST_UPDATE_VERSION, "2.0.0", true)
        // With 2.0.0 stored as ignored, the next start offers it all the same.
        mainShowsDialog()
    }

    @Test
    fun noNewerReleaseShowsNothing() {
        signedInUser("13805070004")
        mainStaysQuiet()
        // A release below the current one is not offered either.
        server.setRelease("1.0.0", false, "旧版本")
        mainStaysQuiet()
    }

    @Test
    fun profilesCheckOffersANewerRelease() {
        signedInUser("13805070005")
        val main = profileTab()
        waitUntil("profile") { texts(main).contains("检查更新") }
        idleFor(1000) // the start's own check is answered: nothing newer
        server.setRelease("1.0.5", false, "个人页检查到的版本")
        // This check is answered with the release set after start, not the one the start saw.
        tap(main.window.decorView, "检查更新")
        waitUntil("update dialog") { latestDialogView()?.let { texts(it).contains("个人页检查到的版本") } == true }
    }

    @Test
    fun notificationTapBringsTheAppToTheFront() {
        // The broadcast is delivered straight to the receiver.
        app.sendBroadcast(Intent(app, NotifyReceiver::class.java))
        idleFor(100)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(EmptyActivity::class.java.name, started.component!!.className)
        // REORDER_TO_FRONT brings an existing screen forward instead of stacking a new one. The
        // started screen then finishes as soon as it is set up.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        assertTrue(start(started).isFinishing)
    }
}
