/*
 * Tests the evidence tab of the main screen, with evidence placed on the test backend for each
 * signed-in user. openEvidenceTab builds the main screen from its route intent, selects the
 * evidences item in the bottom bar, and waits until all seven category pages have views. The
 * helpers then find a page by its category argument and read its list titles from the laid-out
 * rows. Between them, the tests cover tab titles and paging, the empty state, loading a second
 * page, refreshing on completion, the certificate menu, and the path from a web evidence to its
 * screenshot.
 */
package cn.dralatia.filoink.evis_module

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.tablayout.QuTabLayout
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.category.CategoryFragment
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.complete.EvisCompleteActivity
import cn.dralatia.filoink.evis_module.detail.EvidenceDetailActivity
import cn.dralatia.filoink.evis_module.evis.EvidenceListFragment
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.media_module.largeImage.WebScreenshotPreviewActivity
import cn.dralatia.filoink.media_module.unsupport.NotSupportPreviewActivity
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * titles reads only rows laid out as children, so the tall screen lets a list of 12 lay them all
 * out instead of cutting the count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class EvidenceListTest : AppTest() {

    /**
     * Set by openEvidenceTab, which each helper below needs to have run first.
     */
    private lateinit var main: MainActivity

    private fun openEvidenceTab() {
        // getIntent builds the routed intent without starting anything, so the main screen can be
        // built from it directly.
        val intent = Router.instance.build("main").getIntent(RuntimeEnvironment.getApplication())
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navi).selectedItemId = R.id.navi_evidences
        // Seven categories, one page each. A page counts only once its view exists.
        waitUntil("category pages") { pages().count { it.view != null } == 7 }
    }

    /**
     * The category pages live in the child fragment manager of a top fragment, not in the
     * activity's own.
     */
    private fun pages() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<CategoryFragment>()

    /**
     * Matches on the type field of the category argument, and throws if no page for it exists yet.
     */
    private fun page(type: CategoryType): CategoryFragment =
        pages().first { (it.requireArguments().getSerializable("category") as CategoryType).type == type.type }

    private fun shown(type: CategoryType) = texts(page(type).requireView())

    /** The titles the page lists, in order. */
    private fun titles(type: CategoryType): List<String> {
        val list = page(type).requireView().findViewById<RecyclerView>(R.id.rcv_list)
        // The first text of each row is its title.
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    /**
     * Overrides the class height with a normal phone height, so the title fit is checked at a
     * usual size.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun contentTabListsTheUsersTextEvidenceNewestFirst() {
        signedInUser("13811100001")
        BackendEvidence.text("合同约定", "甲方乙方")
        // Made after the first, so it must be listed first.
        val newest = BackendEvidence.text("聊天记录", "你好")
        openEvidenceTab()

        // One tab per category; tapping one turns the pager to its page.
        val tab = main.supportFragmentManager.fragments.first { it is EvidenceListFragment }.requireView()
        val tabs = tab.findViewById<QuTabLayout>(R.id.tab_layout)
        assertEquals(listOf("录音取证", "录像取证", "拍照取证", "录屏取证", "网页取证", "文件存证", "内容存证"),
            (0 until tabs.tabCount).map { texts(tabs.getTabAt(it)!!.customView!!).single() })
        // Each title has room for its whole text inside its padding.
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView as TextView }.forEach {
            // The room left is the size minus the total padding. The title must fit its measured
            // text width and one line height.
            assertTrue(it.text.toString(), it.width - it.totalPaddingLeft - it.totalPaddingRight >= it.paint.measureText(it.text.toString())
                && it.height - it.totalPaddingTop - it.totalPaddingBottom >= it.lineHeight)
        }
        // Index 6 is the content tab, the last in the order checked above.
        tabs.getTabAt(6)!!.view.performClick()
        waitUntil("content page") { tab.findViewById<ViewPager2>(R.id.pager2).currentItem == 6 }

        waitUntil("content list") { titles(CategoryType.Content).size == 2 }
        assertEquals(listOf("聊天记录", "合同约定"), titles(CategoryType.Content))
        // Each row states its kind.
        assertTrue(shown(CategoryType.Content).contains("存证类型：内容存证"))

        // Tapping an item opens its detail.
        page(CategoryType.Content).requireView().findViewById<RecyclerView>(R.id.rcv_list).getChildAt(0).performClick()
        val detail = started()
        assertEquals(EvidenceDetailActivity::class.java.name, detail.component!!.className)
        // The detail receives the id of the first row, which is the newest evidence.
        assertEquals(newest, detail.getStringExtra("id"))
        assertEquals(CategoryType.Content.type, (detail.getSerializableExtra("category_type") as CategoryType).type)
    }

    @Test
    fun categoryWithoutEvidenceShowsEmpty() {
        signedInUser("13811100002")
        BackendEvidence.text("合同约定", "甲方乙方")
        openEvidenceTab()

        // This user has no video evidence, so that page shows the empty tip.
        waitUntil("empty video list") { shown(CategoryType.Video).contains("没有数据啦") }
        // The empty page also lists no rows.
        assertEquals(emptyList<String>(), titles(CategoryType.Video))
        // the content page shows the empty tip only until its own answer arrives
        waitUntil("content list") { titles(CategoryType.Content) == listOf("合同约定") }
        assertFalse(shown(CategoryType.Content).contains("没有数据啦"))
    }

    @Test
    fun loadMoreAppendsTheNextPageAndStopsAtTheLast() {
        signedInUser("13811100003")
        (1..12).forEach { BackendEvidence.text("记录$it", "内容$it") }
        openEvidenceTab()
        val refresh = page(CategoryType.Content).requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The first page holds 10 of the 12. Waiting for RefreshState.None as well makes sure the
        // first load is over before a second starts.
        waitUntil("first page") { titles(CategoryType.Content).size == 10 && refresh.state == RefreshState.None }

        // autoLoadMore is true when it starts a load.
        assertTrue(refresh.autoLoadMore())
        waitUntil("second page") { titles(CategoryType.Content).size == 12 && refresh.state == RefreshState.None }
        // Newest first, so the second page ends with 记录1, the first one made.
        assertEquals("记录1", titles(CategoryType.Content).last())
        // The second page was the last: pulling up no longer loads.
        assertFalse(refresh.autoLoadMore())
    }

    @Test
    fun evidenceCompleteRefreshesItsCategory() {
        signedInUser("13811100004")
        BackendEvidence.text("合同约定", "甲方乙方")
        openEvidenceTab()
        waitUntil("content list") { titles(CategoryType.Content) == listOf("合同约定") }

        BackendEvidence.text("补充协议", "丙方")
        // The completion screen for the content category is opened after new evidence is added.
        // The list below refreshes with no pull by the user.
        val done = EvisCompleteActivity.route(CategoryType.Content).getIntent(main)
        Robolectric.buildActivity(EvisCompleteActivity::class.java, done).setup()
        // The new evidence shows on top.
        waitUntil("refreshed list") { titles(CategoryType.Content) == listOf("补充协议", "合同约定") }
    }

    @Test
    fun certificateMenuOpensAViewerForItsKindOrNotSupport() {
        signedInUser("13811100005")
        val id = BackendEvidence.text("合同约定", "甲方乙方")
        openEvidenceTab()
        waitUntil("content list") { titles(CategoryType.Content).size == 1 }

        // No app views SVG: the letter falls back to the not-support screen.
        openCertificate()
        // started() waits for the screen the menu choice opens.
        assertEquals(NotSupportPreviewActivity::class.java.name, started().component!!.className)

        // Once a viewer for SVG is installed, the system chooser offers it the letter.
        BackendEvidence.installViewer("image/svg+xml")
        openCertificate()
        val chooser = started()
        // With a viewer present, the letter opens through a chooser that wraps a view intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/svg+xml", view.type)
        // The letter's address names the evidence id under cert.
        assertTrue(view.data.toString().endsWith("cert/$id.svg"))
    }

    @Test
    fun webEvidenceAddedByTheWebsiteOpensItsScreenshotFromTheWebTab() {
        signedInUser("13811100006")
        // A 48 by 32 PNG used as the screenshot, kept as bytes to compare with the saved copy.
        val shot = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB), "png", it) }
            .toByteArray()
        BackendEvidence.web("示例网页", "https://example.com/", shot)
        openEvidenceTab()
        val tab = main.supportFragmentManager.fragments.first { it is EvidenceListFragment }.requireView()
        // Index 4 is the web tab.
        tab.findViewById<QuTabLayout>(R.id.tab_layout).getTabAt(4)!!.view.performClick()
        waitUntil("web list") { titles(CategoryType.Web) == listOf("示例网页") }

        page(CategoryType.Web).requireView().findViewById<RecyclerView>(R.id.rcv_list).getChildAt(0).performClick()
        // The detail intent is replayed as a real activity, so its rows can be tapped.
        val detail = Robolectric.buildActivity(EvidenceDetailActivity::class.java, started()).setup().get()
        waitUntil("detail") { texts(detail).contains("https://example.com/") }
        // The detail's first item opens the screenshot preview.
        detail.findViewById<RecyclerView>(R.id.rcv_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("preview") { shadowOf(detail).peekNextStartedActivity() != null }
        val preview = Robolectric.buildActivity(WebScreenshotPreviewActivity::class.java, shadowOf(detail).nextStartedActivity)
            .setup().get()

        // Tapping the info view loads the large image.
        preview.findViewById<View>(R.id.tv_info).performClick()
        val large = preview.findViewById<SubsamplingScaleImageView>(R.id.scale_image_view)
        waitUntil("large image") { large.sWidth > 0 }
        // The source is 48 by 32, the screenshot's own size.
        assertEquals(listOf(48, 32), listOf(large.sWidth, large.sHeight))
        // Exactly one file sits under web-screenshot, byte for byte the screenshot the backend was
        // given.
        assertArrayEquals(shot, File(preview.filesDir, "web-screenshot").listFiles()!!.single().readBytes())
    }

    private fun openCertificate() {
        val list = page(CategoryType.Content).requireView().findViewById<RecyclerView>(R.id.rcv_list)
        // The row's overflow icon opens a menu dialog.
        list.getChildAt(0).findViewById<View>(R.id.iv_overflow).performClick()
        waitUntil("menu") { latestDialogView()?.let { texts(it).contains("查看确认函") } == true }
        // The menu's list id comes from the UI kit's R, not the app's.
        val menu = latestDialogView()!!.findViewById<RecyclerView>(cn.dralatia.android.quuikit.R.id.rcv_list)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it) == listOf("查看确认函") }.performClick()
    }

    private fun started(): Intent {
        // Screens may start only after a background answer, hence the wait. Taking the intent off
        // the queue lets the next call see the next screen.
        waitUntil("next screen") { shadowOf(main as Activity).peekNextStartedActivity() != null }
        return shadowOf(main as Activity).nextStartedActivity
    }
}
