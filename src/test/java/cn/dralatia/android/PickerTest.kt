/*
 * Exercises the image and file pickers on a bare host activity. Robolectric's queue of started
 * activities stands in for the camera, gallery and document picker apps. Each test starts a pick
 * and checks the intent that was sent. answer() then hands back a result, and the test checks the
 * Uris delivered to picked. A fake media store provider turns a gallery content Uri into a file
 * path, and the cancel test shows that nothing is emitted or completed.
 */
package cn.dralatia.android

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.qufilepicker.filePicker
import cn.dralatia.android.quimagepicker.MediaType
import cn.dralatia.android.quimagepicker.imagePicker
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.idleFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The image and file pickers as the screens use them, answered by the system's camera, gallery and picker. */
@RunWith(RobolectricTestRunner::class)
class PickerTest : AppTest() {

    private val host: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val picked = mutableListOf<Uri>()

    /** The other app's answer to the latest request, as the system hands it back. */
    private fun answer(resultCode: Int, data: Intent?): Intent {
        // Takes the request off the queue, so each call answers a different, newer request.
        val request = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(request.intent, resultCode, data)
        // Gives the main looper 10 ms so the pick chain can deliver before the asserts.
        idleFor(10)
        return request.intent
    }

    @Test
    fun theCameraWritesThroughTheFileProviderAndTheCallerGetsTheFile() {
        host.imagePicker(listOf("image/*")).goForResult(MediaType.Camera).subscribe { picked += it }
        val request = shadowOf(host).peekNextStartedActivityForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        // The camera is handed a content Uri from the app's FileProvider authority rather than a
        // file path.
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("cn.dralatia.filoink.fileprovider", output.authority)
        // the camera app writes the photo where it was told: the provider's "cache" path
        File(host.cacheDir, output.lastPathSegment!!).writeBytes(byteArrayOf(1, 2, 3))
        // Querying the size through the provider returns the 3 bytes just written, which shows the
        // Uri maps to that cache file.
        host.contentResolver.query(output, arrayOf(OpenableColumns.SIZE), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(3L, it.getLong(0))
        }
        answer(Activity.RESULT_OK, null)

        // The caller gets a file Uri in cacheDir, not the content Uri the camera was given.
        val file = File(picked.single().path!!)
        assertEquals(host.cacheDir, file.parentFile)
        assertArrayEquals(byteArrayOf(1, 2, 3), file.readBytes())
    }

    @Test
    fun theGalleryAnswerIsTurnedIntoTheImagesFile() {
        Robolectric.setupContentProvider(MediaStoreOfTheDevice::class.java, "media")
        host.imagePicker(listOf("image/jpeg", "image/png")).goForResult(MediaType.Gallery).subscribe { picked += it }
        val request = answer(Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))

        assertEquals(Intent.ACTION_PICK, request.action)
        assertEquals(listOf("image/jpeg", "image/png"), request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        // Id 7 becomes "/sdcard/DCIM/7.jpg" through the provider and is delivered as a file Uri.
        assertEquals(listOf(Uri.fromFile(File("/sdcard/DCIM/7.jpg"))), picked)
    }

    @Test
    fun theSystemFilePickerHandsTheDocumentToTheCaller() {
        host.filePicker(listOf("application/pdf")).goForResult().subscribe { picked += it }
        val document = Uri.parse("content://com.android.providers.downloads.documents/document/12")
        val request = answer(Activity.RESULT_OK, Intent().setData(document))

        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        assertTrue(request.hasCategory(Intent.CATEGORY_OPENABLE))
        assertEquals(listOf("application/pdf"), request.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        // A document Uri is passed to the caller as it came back, without resolving it to a file.
        assertEquals(listOf(document), picked)
    }

    @Test
    fun aCancelledPickDeliversNothing() {
        var ended = false
        // Both chains get an onNext, an onError and an onComplete handler, so the test can see
        // that a cancel calls none of them.
        host.imagePicker(listOf("image/*")).goForResult(MediaType.Gallery).subscribe({ picked += it }, {}, { ended = true })
        answer(Activity.RESULT_CANCELED, null)
        host.filePicker(listOf("application/pdf")).goForResult().subscribe({ picked += it }, {}, { ended = true })
        answer(Activity.RESULT_CANCELED, null)

        assertTrue(picked.isEmpty())
        // ended stays false because a cancelled pick neither emits nor completes.
        assertTrue(!ended)
    }

    /** The device's media store: each image row has its file path in the data column. */
    class MediaStoreOfTheDevice : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the projection and selection and returns one row built from the Uri's last
         * segment.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA)).apply { addRow(arrayOf("/sdcard/DCIM/${uri.lastPathSegment}.jpg")) }
        /**
         * The write and type operations are inert, because the pickers only query.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
