/*
 * Tests the file evidence form. A helper opens the form from the home tab, names it and clicks the
 * selector. It then answers the document picker with a file written to the cache directory and
 * waits until the file's name shows on the form. One test submits the form and follows the upload
 * to the server, downloading the stored copy through the detail URL and comparing it byte for
 * byte. The other picks a file of exactly 5 MB and expects the rule text, a refusal toast and an
 * empty listing.
 */
package cn.dralatia.filoink.evis_module.file

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.evis_module.EvisSteps.drainStarted
import cn.dralatia.filoink.evis_module.EvisSteps.homeTab
import cn.dralatia.filoink.evis_module.EvisSteps.listed
import cn.dralatia.filoink.evis_module.EvisSteps.opened
import cn.dralatia.filoink.evis_module.EvisSteps.submit
import cn.dralatia.filoink.evis_module.EvisSteps.tap
import cn.dralatia.filoink.evis_module.EvisSteps.toast
import cn.dralatia.filoink.evis_module.EvisSteps.type
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.net.QuClient
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileEvidenceTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Grants read and write storage before every test, since each test goes through the picker
     * flow.
     */
    @Before
    fun storageGranted() = shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Opens the file form from the home tab, names it and picks [bytes] in the system picker. */
    private fun formWithPickedFile(phone: String, name: String, bytes: ByteArray): Activity {
        tap(homeTab(phone), "文件存证")
        val form = opened(EvidenceFileActivity::class.java)
        type(form, R.id.evidence_name, name)
        form.findViewById<View>(R.id.file_selector).findViewById<View>(R.id.sel_container).performClick()
        // Takes the intent that the selector click started for a result. It must be an
        // open-document request whose MIME filter includes PDF.
        val picker = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertTrue(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.contains("application/pdf"))
        // The picked file always has the same name, and the wait below looks for that name among
        // the form's texts.
        val file = File(app.cacheDir, "合同.pdf").apply { writeBytes(bytes) }
        // Feeds the picker result back as if the user had chosen the file, with the file's URI as
        // the data.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        drainStarted()
        waitUntil("picked file shown") { texts(form).contains("合同.pdf") }
        return form
    }

    @Test
    fun pickedFileIsUploadedKeptAndListed() {
        val bytes = "%PDF-1.4 购销合同".toByteArray()
        val form = formWithPickedFile("13877720001", "购销合同", bytes)
        submit(form)

        waitUntil("complete screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(texts(opened(EvisCompleteActivity::class.java)).contains("存证成功"))
        assertEquals(listOf("购销合同"), listed(CategoryType.File.type))
        val api = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
        // single() fails unless exactly one file record comes back, and its id is used to fetch
        // the detail that holds the stored file's URL.
        val id = api.evidence(1, 10, CategoryType.File.type).blockingGet().data.elements.single().id
        val url = api.detail(id).blockingFirst().data.url!!
        // Downloads the stored copy with a plain OkHttp client, and use closes the response after
        // the body is read.
        val stored = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.bytes() }
        // The server copy must match the picked bytes exactly.
        assertArrayEquals(bytes, stored)
    }

    @Test
    fun fileOfTheSkinSizeIsRefusedWithTheRule() {
        // 5 × 1024 × 1024 = 5,242,880 zero bytes, which is exactly the 5 MB named in the refusal
        // toast.
        val form = formWithPickedFile("13877720002", "超大文件", ByteArray(5 * 1024 * 1024))
        // The form shows the evidence_file_rules1 text once the file is picked.
        assertTrue(texts(form).contains(app.getString(R.string.evidence_file_rules1)))
        submit(form)

        waitUntil("refusal") { toast() == listOf("文件上传大小不超过5MB") }
        assertEquals(emptyList<String>(), listed(CategoryType.File.type))
    }
}
