/*
 * Tests photo capture from the home tab through the shared form, the camera, the upload service
 * and the submit screen, and checks what reaches the server. Setup grants camera, storage and
 * location, simulates a GPS fix, and registers a hand-built ForensicsPhotoUploadService for binds.
 * photoForm passes queued start commands to that same instance, so bound and started calls reach
 * one service object. Tests read upload state from the binder's task list and read server records
 * through EvidenceApi and ForensicsApi. The cases are a full upload with place and time, a refused
 * name, the ten-shot limit, and a retry after a refused upload.
 */
package cn.dralatia.filoink.evis_module.photo

import android.Manifest
import android.content.ComponentName
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.evis_module.EvisSteps.homeTab
import cn.dralatia.filoink.evis_module.EvisSteps.listed
import cn.dralatia.filoink.evis_module.EvisSteps.opened
import cn.dralatia.filoink.evis_module.EvisSteps.submit
import cn.dralatia.filoink.evis_module.EvisSteps.tap
import cn.dralatia.filoink.evis_module.EvisSteps.toast
import cn.dralatia.filoink.evis_module.EvisSteps.type
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.forensicsform.ForensicsFormActivity
import cn.dralatia.filoink.evis_module.photo.camera.ForensicsCameraActivity
import cn.dralatia.filoink.evis_module.photo.camera.ForensicsPhotoUploadService
import cn.dralatia.filoink.evis_module.photo.forensics.AddBtnVO
import cn.dralatia.filoink.evis_module.photo.forensics.ForensicsPhotoSubmitActivity
import cn.dralatia.filoink.evis_module.photo.forensics.PhotoAdapter
import cn.dralatia.filoink.evis_module.photo.forensics.PhotoItemBinderVO
import cn.dralatia.filoink.evis_module.photo.preview.PhotoPreviewActivity
import cn.dralatia.filoink.net.QuClient
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoEvidenceTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var uploads: ForensicsPhotoUploadService

    @Before
    fun device() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.125; time = System.currentTimeMillis() })
        // Robolectric creates no service for a bind: the system's part, one service for every binding
        uploads = Robolectric.buildService(ForensicsPhotoUploadService::class.java).create().get()
        // Registers the binder, so a bindService for this component connects to uploads.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ForensicsPhotoUploadService::class.java), uploads.onBind(null))
    }

    /**
     * Calls onBind again and casts the result to MyBinder on every read, then returns its
     * uploadTaskLists.
     */
    private val tasks get() = (uploads.onBind(null) as ForensicsPhotoUploadService.MyBinder).uploadTaskLists

    /** Home tab -> photo tile -> the common form named [name] -> submit. */
    private fun photoForm(phone: String, name: String): ForensicsFormActivity {
        tap(homeTab(phone), "拍照取证")
        val form = opened(ForensicsFormActivity::class.java)
        type(form, R.id.forensics_name, name)
        submit(form)
        // the start commands reach the service as the system would deliver them
        generateSequence { shadowOf(app).nextStartedService }.forEach { uploads.onStartCommand(it, 0, 1) }
        return form
    }

    /**
     * Idles 500 ms, clicks takeBtn and waits for the preview. The newest file under cache
     * forensics/photo is taken as the shot just made.
     */
    private fun shoot(camera: ForensicsCameraActivity): File {
        idleFor(500)
        camera.findViewById<View>(R.id.takeBtn).performClick()
        waitUntil("photo preview") { camera.findViewById<View>(R.id.photoPreview).isShown }
        return File(app.cacheDir, "forensics/photo").listFiles()!!.maxByOrNull { it.lastModified() }!!
    }

    /**
     * The adapter data holds PhotoItemBinderVO entries and possibly an AddBtnVO.
     */
    private fun submitList(screen: ForensicsPhotoSubmitActivity) =
        (screen.findViewById<RecyclerView>(R.id.rvPhotoList).adapter as PhotoAdapter).data

    /**
     * tvFinish must finish the camera, and the submit screen is expected to be the next activity
     * opened.
     */
    private fun finish(camera: ForensicsCameraActivity): ForensicsPhotoSubmitActivity {
        camera.findViewById<View>(R.id.tvFinish).performClick()
        idleFor(100)
        assertTrue(camera.isFinishing)
        return opened(ForensicsPhotoSubmitActivity::class.java)
    }

    private fun completed() {
        // Allows up to 20,000 ms for any activity to start before checking that it is the success
        // screen.
        waitUntil("complete screen", 20_000) { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(texts(opened(EvisCompleteActivity::class.java)).contains("取证成功"))
    }

    /**
     * Finds the single photo record named [name] in the listing, then returns the non-null photo
     * list from its forensics detail.
     */
    private fun photosOf(name: String) = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
        .evidence(1, 10, CategoryType.Photo.type).blockingGet().data.elements.single { it.name == name }
        .let { QuClient.INSTANCE.provideApi(ForensicsApi::class.java).detail(it.id).blockingFirst().data.photoInfoVOList!! }

    @Test
    fun shotIsUploadedWithPlaceAndTimeAndSubmitted() {
        photoForm("13877730001", "现场照片01")
        val camera = opened(ForensicsCameraActivity::class.java)
        val before = System.currentTimeMillis()
        val shot = shoot(camera)
        val submitScreen = finish(camera)

        // Two entries are expected: the shot first, then the add button.
        waitUntil("listed") { submitList(submitScreen).size == 2 }
        assertEquals(shot, (submitList(submitScreen)[0] as PhotoItemBinderVO).file)
        assertTrue(submitList(submitScreen)[1] is AddBtnVO)
        idleFor(500)
        // Tapping the first photo opens the preview, and the preview's path list must include the
        // shot's file name.
        submitScreen.findViewById<RecyclerView>(R.id.rvPhotoList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val preview = opened(PhotoPreviewActivity::class.java)
        assertTrue(preview.intent.getStringExtra(PhotoPreviewActivity.ARG_PATH_LIST)!!.contains(shot.name))
        submit(submitScreen)
        completed()

        val photo = photosOf("现场照片01").single()
        // The GPS string joins the simulated latitude and longitude with a comma.
        assertEquals("30.25,120.125", photo.photoGps)
        // photoTime must be no earlier than the clock value read just before shooting.
        assertTrue(photo.photoTime!! >= before)
        // The downloaded server copy must match the bytes of the local shot.
        val stored = OkHttpClient().newCall(Request.Builder().url(photo.photoUrl!!).build()).execute().use { it.body()!!.bytes() }
        assertArrayEquals(shot.readBytes(), stored)
    }

    @Test
    fun nameOutsideTheRuleIsRefusedBeforeTheCamera() {
        tap(homeTab("13877730002"), "拍照取证")
        val form = opened(ForensicsFormActivity::class.java)
        // A name with a space must be refused with forensics_name_error, and no activity may
        // start.
        type(form, R.id.forensics_name, "现场 照片")
        submit(form)

        waitUntil("refusal") { toast() == listOf(app.getString(R.string.forensics_name_error)) }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun cameraStopsOfferingMoreShotsAtTheSkinLimit() {
        photoForm("13877730003", "十张照片")
        val camera = opened(ForensicsCameraActivity::class.java)
        val next = camera.findViewById<View>(R.id.tvNext)
        // Nine rounds of shooting and tapping tvNext give 9 shots, with tvNext shown after each
        // one. The 10th shot then hides tvNext.
        repeat(9) {
            shoot(camera)
            assertTrue(next.isShown)
            next.performClick()
        }
        shoot(camera)
        assertFalse(next.isShown)
        val submitScreen = finish(camera)

        waitUntil("listed") { submitList(submitScreen).isNotEmpty() }
        // All 10 shots reach the submit list, and no AddBtnVO is offered.
        assertEquals(10, submitList(submitScreen).count { it is PhotoItemBinderVO })
        assertFalse(submitList(submitScreen).any { it is AddBtnVO })
    }

    @Test
    fun refusedUploadIsRetriedOnSubmit() {
        photoForm("13877730004", "重传照片")
        val camera = opened(ForensicsCameraActivity::class.java)
        val shot = shoot(camera)
        val bytes = shot.readBytes()
        // Empties the shot before finishing, and the wait below sees the single task reach DONE
        // with a null result.
        shot.writeBytes(ByteArray(0))
        val submitScreen = finish(camera)
        waitUntil("upload refused") { tasks.single().let { it.loadState == PhotoUploadRepo.DONE && it.result == null } }

        // Restores the original bytes before submitting, after which exactly one photo is stored.
        shot.writeBytes(bytes)
        submit(submitScreen)
        completed()
        assertEquals(1, photosOf("重传照片").size)
    }
}
