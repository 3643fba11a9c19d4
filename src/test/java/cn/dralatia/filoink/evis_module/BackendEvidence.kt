package cn.dralatia.filoink.evis_module

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import cn.dralatia.filoink.BaseApp
import cn.dralatia.filoink.baselib.dto.EvidenceRequest
import cn.dralatia.filoink.baselib.dto.FileResponse
import cn.dralatia.filoink.baselib.dto.RtmpRequest
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.baselib.http.service.FileApi
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.net.QuClient
import java.util.Base64
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Evidence of the signed-in user, created on the backend replacement through the app's own APIs. */
object BackendEvidence {
    /**
     * A getter, so each call asks QuClient again rather than keeping one instance.
     */
    private val evidenceApi get() = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)

    fun upload(name: String, bytes: ByteArray): FileResponse {
        // The evidence upload uses the field name "files". The photo upload below uses "file".
        val part = MultipartBody.Part.createFormData("files", name, RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
        return QuClient.INSTANCE.provideApi(FileApi::class.java).file(part).blockingFirst().data
    }

    /** A text evidence; returns its id. */
    fun text(name: String, content: String): String = add(EvidenceRequest(name, content = content, type = 1, uuid = "test-device"))

    /** A file evidence holding [bytes] under [fileName]; returns its id. */
    fun file(name: String, fileName: String, bytes: ByteArray): String =
        add(EvidenceRequest(name, file = upload(fileName, bytes), type = 0, uuid = "test-device"))

    /** A web evidence as the website adds it: the page's [address] and its uploaded [screenshot]; returns its id. */
    fun web(name: String, address: String, screenshot: ByteArray): String =
        add(EvidenceRequest(name, file = upload("page.png", screenshot), content = address, type = 2, uuid = null))

    /** A photo evidence of the pictures, uploaded as the camera screen does; returns its id. */
    fun photos(name: String, vararg pictures: Pair<String, ByteArray>): String {
        // Builds the plain-text parts that carry the coordinates and the capture time with each
        // photo.
        val text = { t: String -> RequestBody.create(MediaType.parse("text/plain"), t) }
        // Photos are uploaded one by one. The evidence refers to them by attachment id, in the
        // order given.
        val ids = pictures.map { (fileName, bytes) ->
            val part = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse("image/png"), bytes))
            QuClient.INSTANCE.provideApi(FileApi::class.java)
                .photoUpload(part, text("30.5"), text("114.3"), text("1600000000000")).blockingFirst().data.attachmentId
        }
        // Latitude and longitude repeat those sent with the photos.
        return add(EvidenceRequest(name, type = -3, uuid = "test-device", lat = "30.5", lng = "114.3", photoIdList = ids))
    }

    /**
     * An audio (-1) or video (-2) capture: started through the app's forensics API, then ended by
     * the ingest's publish-done callback carrying [recording]; returns its id.
     */
    fun recording(name: String, type: Int, recording: ByteArray): String {
        // The forensics API returns the stream address as a plain string.
        val rtmp = QuClient.INSTANCE.provideApi(ForensicsApi::class.java)
            .rtmp(RtmpRequest("30.5", "114.3", name, type, "test-device")).blockingFirst().data as String
        // The base URL the app was started with, read from a system property.
        val base = System.getProperty(BaseApp.KEY_BASE_URL)!!
        // The stream name is the last path segment of the address. The callback ends that stream
        // and stores the request body as its recording.
        OkHttpClient().newCall(Request.Builder().url(base + "rtmp/on_publish_done?name=" + rtmp.substringAfterLast('/'))
            .post(RequestBody.create(MediaType.parse("video/mp4"), recording)).build()).execute().close()
        // Page 1 with size 1 of this type holds the newest evidence, since lists come newest
        // first.
        val list = evidenceApi.evidence(1, 1, type).blockingGet().data
        return list.elements.first().id
    }

    /** Installs an outside app that views [mimeType] files from http URLs. */
    fun installViewer(mimeType: String) {
        // A made-up viewer package. Only the intent filter added below matters.
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.ViewActivity")
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.addActivityIfNotPresent(viewer)
        packageManager.addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataType(mimeType)
        })
    }

    /** A 16x16 grey PNG. */
    val PNG: ByteArray = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGM4cekBSYhhVMOohuGrAQDz5nofbS9FLgAAAABJRU5ErkJggg==")

    /**
     * The id comes back as an entry of the untyped data map.
     */
    private fun add(request: EvidenceRequest): String {
        val result = evidenceApi.evidence(request).blockingFirst()
        // Fails with the server's message, rather than with a later cast error.
        check(result.code == 0) { result.message }
        @Suppress("UNCHECKED_CAST")
        return (result.data as Map<String, Any>)["id"] as String
    }
}
