/*
 * Checks what the detail screen opens for audio and video captures. Each test creates a capture
 * through BackendEvidence.recording, which starts a stream through the forensics API and ends it
 * by posting the recording bytes to the publish-done callback. The video test follows the header
 * row to VideoPlayerActivity, downloads its url extra through FileApi, compares the bytes with
 * what was posted, and then toggles the play button. The audio test plays the recording in the
 * bottom dialog and then closes it.
 */
package cn.dralatia.filoink.evis_module

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.http.service.FileApi
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.detail.EvidenceDetailActivity
import cn.dralatia.filoink.media_module.videoPlayer.VideoPlayerActivity
import cn.dralatia.filoink.net.QuClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What an audio or video capture holds, opened from its detail screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PreviewTest : AppTest() {

    /**
     * Opens the detail screen through the router's evidence_detail route and returns once the
     * screen's texts include the id.
     */
    private fun detail(id: String, type: CategoryType): Activity {
        val intent = Router.instance.build("evidence_detail").with("id", id).with("category_type", type)
            .getIntent(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(EvidenceDetailActivity::class.java, intent).setup().get()
            .also { screen -> waitUntil("detail") { texts(screen).contains(id) } }
    }

    /**
     * Clicks row 0 of rcv_list, the row that opens the held recording; the !! fails the test if
     * that row has no view holder.
     */
    private fun tapHeader(detail: Activity) =
        detail.findViewById<RecyclerView>(R.id.rcv_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

    /**
     * Downloads the URL through the app's FileApi stream and blocks for the body's bytes, so the
     * test compares content and not just addresses.
     */
    private fun bytesAt(url: String) = QuClient.INSTANCE.provideApi(FileApi::class.java).stream(url).map { it.bytes() }.blockingFirst()

    @Test
    fun videoCaptureOpensThePlayerOnItsRecording() {
        signedInUser("13811100201")
        // Bytes 0 to 255 repeated, since toByte wraps 256 back to 0, so a download that is cut
        // short or reordered fails assertArrayEquals.
        val recording = ByteArray(5000) { it.toByte() }
        val id = BackendEvidence.recording("录像一", CategoryType.Video.type, recording)
        val detail = detail(id, CategoryType.Video)
        // The coordinates are the 30.5 and 114.3 that BackendEvidence sends with the rtmp request.
        assertTrue(texts(detail).containsAll(listOf("录像取证", "取证成功", "经纬度", "30.5,114.3")))

        tapHeader(detail)
        waitUntil("player") { shadowOf(detail).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(detail).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // The player's url extra must serve exactly the bytes posted as the recording.
        assertArrayEquals(recording, bytesAt(intent.getStringExtra("url")!!))

        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val play = player.findViewById<View>(R.id.iv_play)
        // Each click on iv_play flips its selected state: the first click sets it and the second
        // clears it.
        play.performClick()
        assertTrue(play.isSelected)
        play.performClick()
        assertFalse(play.isSelected)
    }

    @Test
    fun audioCapturePlaysInTheBottomDialog() {
        signedInUser("13811100202")
        val id = BackendEvidence.recording("录音一", CategoryType.Audio.type, ByteArray(3000) { it.toByte() })
        val detail = detail(id, CategoryType.Audio)

        tapHeader(detail)
        // The bottom dialog is recognised by showing the evidence's name.
        waitUntil("player dialog") { latestDialogView()?.let { texts(it).contains("录音一") } == true }
        val play = latestDialogView()!!.findViewById<View>(R.id.btn_play)
        play.performClick()
        // Polls rather than asserting at once, and passes as soon as btn_play becomes selected.
        waitUntil("playing") { play.isSelected }

        latestDialogView()!!.findViewById<View>(R.id.btn_close).performClick()
        // Closing is confirmed once no dialog view is reported any more.
        waitUntil("dialog closed") { latestDialogView() == null }
    }
}
