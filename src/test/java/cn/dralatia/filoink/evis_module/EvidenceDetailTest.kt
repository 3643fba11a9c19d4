/*
 * Checks the evidence detail screen for text, photo and file evidence created directly on the
 * backend through BackendEvidence. Each test opens EvidenceDetailActivity with the router's
 * intent, waits until the id shows, and asserts the rows the screen renders. It then taps the
 * first row of rcv_list and inspects the intent that tap starts. The text and photo tests build
 * the preview activity from that intent and check its contents. The file test only checks which
 * intent a type with a viewer and a type without one produce.
 */
package cn.dralatia.filoink.evis_module

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.detail.EvidenceDetailActivity
import cn.dralatia.filoink.evis_module.photo.preview.PhotoPreviewActivity
import cn.dralatia.filoink.media_module.text.ContentPreviewActivity
import cn.dralatia.filoink.media_module.unsupport.NotSupportPreviewActivity
import java.security.MessageDigest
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

/**
 * RecyclerView only creates views for rows that fit, so the tall w360dp-h1600dp screen lets
 * texts(detail) reach rows further down the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class EvidenceDetailTest : AppTest() {

    /** The detail screen as the evidence list opens it. */
    private fun detail(id: String, type: CategoryType): Activity {
        // The intent is built from the router's evidence_detail route with the id and the
        // CategoryType, the extras the screen reads.
        val intent = Router.instance.build("evidence_detail").with("id", id).with("category_type", type)
            .getIntent(RuntimeEnvironment.getApplication())
        // setup runs the activity through create to resume; the wait then polls until the id
        // appears among the screen's texts, which shows the fetched detail has been bound.
        return Robolectric.buildActivity(EvidenceDetailActivity::class.java, intent).setup().get()
            .also { screen -> waitUntil("detail") { texts(screen).contains(id) } }
    }

    /** Taps the header row that opens what the evidence holds, and returns the intent it starts. */
    private fun openHeld(detail: Activity): Intent {
        // findViewHolderForAdapterPosition returns null when row 0 is not laid out, and the !!
        // then fails the test.
        detail.findViewById<RecyclerView>(R.id.rcv_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // peek leaves the intent in the started queue, so the nextStartedActivity call below
        // consumes that same intent.
        waitUntil("next screen") { shadowOf(detail).peekNextStartedActivity() != null }
        return shadowOf(detail).nextStartedActivity
    }

    /**
     * Lowercase hex SHA-256 of the text's bytes in the default charset; each byte becomes two
     * digits (0x0a gives "0a"), so the result has 64 characters.
     */
    private fun sha256(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun textEvidenceShowsItsFieldsAndOpensItsContent() {
        signedInUser("13811100101")
        val id = BackendEvidence.text("合同约定", "甲方乙方")
        val detail = detail(id, CategoryType.Content)

        val shown = texts(detail)
        assertTrue(shown.containsAll(listOf("合同约定", "内容存证", "存证号", id, "数据来源", "APP", "确认函", "点击查看")))
        // The value shown right after the hash label must be the SHA-256 of exactly the content
        // the evidence was created with.
        assertEquals(sha256("甲方乙方"), shown[shown.indexOf("存证Hash") + 1])

        val content = openHeld(detail)
        // The content row opens ContentPreviewActivity, which is then built from that same intent
        // to check that it shows the text.
        assertEquals(ContentPreviewActivity::class.java.name, content.component!!.className)
        val preview = Robolectric.buildActivity(ContentPreviewActivity::class.java, content).setup().get()
        assertTrue(texts(preview).contains("甲方乙方"))
    }

    @Test
    fun photoEvidenceShowsForensicsFieldsAndOpensItsPhotos() {
        signedInUser("13811100102")
        // The same PNG is uploaded under two file names, so the evidence holds two photos.
        val id = BackendEvidence.photos("现场照片", "a.png" to BackendEvidence.PNG, "b.png" to BackendEvidence.PNG)
        val detail = detail(id, CategoryType.Photo)

        val shown = texts(detail)
        assertTrue(shown.containsAll(listOf("现场照片", "拍照取证", "取证号", id, "取证状态", "取证成功", "uuid", "test-device")))
        // A photo capture has no coordinates row.
        assertFalse(shown.contains("经纬度"))

        val photos = openHeld(detail)
        assertEquals(PhotoPreviewActivity::class.java.name, photos.component!!.className)
        val preview = Robolectric.buildActivity(PhotoPreviewActivity::class.java, photos).setup().get()
        // Polls until imPic holds a drawable, meaning the first photo is shown, before the page
        // counter is read.
        waitUntil("first photo") { preview.findViewById<ImageView>(R.id.imPic)?.drawable != null }
        assertTrue(texts(preview).contains("证据预览（1/2）"))
        // The pager's item count must match the two uploaded photos.
        assertEquals(2, preview.findViewById<ViewPager2>(R.id.vp).adapter!!.itemCount)
    }

    @Test
    fun fileEvidenceOpensAViewerForItsKindOrNotSupport() {
        signedInUser("13811100103")
        // Registers an outside activity that views application/pdf over http, so the PDF has a
        // handler while the .xyz file has none.
        BackendEvidence.installViewer("application/pdf")
        val report = BackendEvidence.file("检测报告", "报告.pdf", "%PDF-1.4".toByteArray())
        val data = BackendEvidence.file("原始数据", "数据.xyz", byteArrayOf(1, 2, 3))

        // For a type with a handler, the app starts a chooser that wraps the ACTION_VIEW intent in
        // EXTRA_INTENT.
        val chooser = openHeld(detail(report, CategoryType.File))
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        // The wrapped intent's URL ends in the uploaded file name.
        assertEquals("报告.pdf", view.data!!.lastPathSegment)

        val unknown = openHeld(detail(data, CategoryType.File))
        // With no viewer for the unknown type, the app starts NotSupportPreviewActivity instead of
        // a chooser.
        assertEquals(NotSupportPreviewActivity::class.java.name, unknown.component!!.className)
    }
}
