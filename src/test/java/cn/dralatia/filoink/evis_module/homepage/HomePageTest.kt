/*
 * Checks where each home tab entry leads. Each of the four capture tiles opens
 * ForensicsFormActivity titled with the tile's own label. The file and content tiles open their
 * own forms, and the QR icon starts QRCodeScanActivity.
 */
package cn.dralatia.filoink.evis_module.homepage

import android.view.View
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.EvisSteps.homeTab
import cn.dralatia.filoink.evis_module.EvisSteps.opened
import cn.dralatia.filoink.evis_module.EvisSteps.tap
import cn.dralatia.filoink.evis_module.content.EvidenceContentActivity
import cn.dralatia.filoink.evis_module.file.EvidenceFileActivity
import cn.dralatia.filoink.evis_module.forensicsform.ForensicsFormActivity
import cn.dralatia.filoink.evis_module.notarize.signature.qrScan.QRCodeScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePageTest : AppTest() {

    @Test
    fun tilesOpenTheirFormsByTypeAndTheQrIconTheScanner() {
        val home = homeTab("13877740001")
        // One form class serves all four capture tiles, and only the text in fl_app_bar_title
        // tells them apart.
        for (capture in listOf("录音取证", "录像取证", "拍照取证", "录屏取证")) {
            tap(home, capture)
            val form = opened(ForensicsFormActivity::class.java)
            assertEquals(capture, form.findViewById<android.widget.TextView>(R.id.fl_app_bar_title).text)
        }
        tap(home, "文件存证")
        assertTrue(texts(opened(EvidenceFileActivity::class.java)).contains("文件存证"))
        tap(home, "内容存证")
        assertTrue(texts(opened(EvidenceContentActivity::class.java)).contains("内容存证"))

        home.findViewById<View>(R.id.imQRScan).performClick()
        // The scanner is not built here; after 100 ms of idling, only the component of the next
        // started intent is checked.
        idleFor(100)
        assertEquals(QRCodeScanActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
