/*
 * Drives the permission flow through a bare host activity, with Robolectric shadows acting as the
 * system dialog, the rationale state and the settings screen. Each test builds the same camera
 * request and records which callback fired in events. It then checks the dialogs shown, the system
 * request made or not made, and the activity started. Each test is a separate path: granted,
 * rationale accepted then refused, rationale cancelled, permanent denial closing the screen, and
 * settings then retry.
 */
package cn.dralatia.android

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.quuikit.R
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.RuntimeRationale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A screen's permission request as the app writes it (qupermission with baselib's RuntimeRationale and
 * RuntimeDenied), answered as the system would.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionTest : AppTest() {

    private val camera = listOf(Manifest.permission.CAMERA)
    private val host: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = mutableListOf<String>()

    /**
     * The first RuntimeDenied callback records "denied" and the second records "back from
     * settings". The third argument decides whether the close button finishes the host.
     */
    private fun request(closeWhenDenied: Boolean = false) = host.permission().runtime()
        .permission(camera)
        .rationale(RuntimeRationale())
        .denied(RuntimeDenied({ events += "denied" }, { events += "back from settings" }, closeWhenDenied))
        .granted { events += "granted $it" }
        .start()

    /** The system's dialog answers the request it was given. */
    private fun systemAnswers(grant: Boolean) {
        val asked = shadowOf(host).lastRequestedPermission
        // The grant is stored in the shadow application first, so a later request sees the
        // permission as already held.
        if (grant) shadowOf(host.application).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Builds one result per requested permission, all of the same kind: a single
        // PERMISSION_GRANTED or PERMISSION_DENIED here for the camera.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
    }

    /**
     * Polls until the newest dialog that is showing contains the text. It times out after 30 s by
     * default.
     */
    private fun dialogShows(text: String) = waitUntil(text) { latestDialogView()?.let { texts(it).contains(text) } == true }

    /**
     * Fails with a null error if no dialog is showing.
     */
    private fun tap(id: Int) = latestDialogView()!!.findViewById<View>(id).performClick()

    /** Android shows a rationale once the user has said no without "don't ask again". */
    private fun saidNoBefore() = shadowOf(host.packageManager).setShouldShowRequestPermissionRationale(camera[0], true)

    @Test
    fun aGrantedRequestRunsTheScreensWork() {
        request()
        assertEquals(camera, shadowOf(host).lastRequestedPermission.requestedPermissions.toList())
        systemAnswers(grant = true)
        waitUntil("granted") { events.isNotEmpty() }
        assertEquals(listOf("granted $camera"), events)

        // asked again once held: no system dialog, straight to the work
        val asked = shadowOf(host).lastRequestedPermission
        request()
        // The same request object shows that the system was not asked a second time, and the
        // second grant is the second event.
        assertSame(asked, shadowOf(host).lastRequestedPermission)
        assertEquals(2, events.size)
    }

    @Test
    fun theRationaleAsksFirstAndANewNoGoesToTheScreensDenial() {
        saidNoBefore()
        request()
        dialogShows("为确保应用正常使用，请允许获取相机权限")
        // Null means the rationale appeared before any system request.
        assertNull(shadowOf(host).lastRequestedPermission)

        // The positive button sends the request to the system, which then refuses.
        tap(R.id.btn_positive)
        systemAnswers(grant = false)
        waitUntil("denied") { events.isNotEmpty() }
        assertEquals(listOf("denied"), events)
    }

    @Test
    fun cancellingTheRationaleDeniesWithoutAskingTheSystem() {
        saidNoBefore()
        request()
        dialogShows("取消")
        tap(R.id.btn_negative)
        waitUntil("denied") { events.isNotEmpty() }

        assertEquals(listOf("denied"), events)
        assertNull(shadowOf(host).lastRequestedPermission)
    }

    @Test
    fun aPermanentDenialOffersSettingsAndCloseFinishesTheScreen() {
        // No rationale flag is set, so the refusal counts as permanent and the settings dialog
        // follows.
        request(closeWhenDenied = true)
        systemAnswers(grant = false)
        dialogShows("去设置")
        assertTrue(texts(latestDialogView()!!).contains("为确保应用正常使用，请允许获取相机权限"))

        tap(R.id.btn_negative)
        waitUntil("screen closed") { host.isFinishing }
        // Closing finishes the host without firing either callback.
        assertTrue(events.isEmpty())
    }

    @Test
    fun settingsOpensTheAppsPageAndComingBackRunsTheRetry() {
        request()
        systemAnswers(grant = false)
        dialogShows("去设置")
        tap(R.id.btn_positive)
        waitUntil("settings opened") { shadowOf(host).peekNextStartedActivityForResult() != null }

        val settings = shadowOf(host).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:${host.packageName}", settings.intent.dataString)
        // Coming back with result code 0 still runs the second callback.
        shadowOf(host).receiveResult(settings.intent, 0, null)
        waitUntil("back from settings") { events.isNotEmpty() }
        assertEquals(listOf("back from settings"), events)
    }
}
