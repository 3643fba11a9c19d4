/*
 * Tests notarization and QR-code signing against the test server. The API helpers go through
 * QuClient: they create a content record, buy coins by creating an order that the test server
 * marks paid, and read the coin balance. The UI helpers open the detail screen by route, find the
 * notarize button at the end of its list, confirm dialogs, and follow started activities. The
 * tests cover a paid notarization, the recharge offer when coins are short, signing after scanning
 * a generated QR code, an unrecognised QR code, and a signature the server refuses. Each test
 * signs in a fresh phone before making any server call.
 */
package cn.dralatia.filoink.evis_module.notarize

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.invest.CoinInvestActivity
import cn.dralatia.filoink.baselib.dto.EvidenceRequest
import cn.dralatia.filoink.baselib.dto.NotarizeRequest
import cn.dralatia.filoink.baselib.dto.order.GenerateOrderDTO
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.baselib.http.service.NotarizeApi
import cn.dralatia.filoink.baselib.http.service.OrderApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.detail.EvidenceDetailActivity
import cn.dralatia.filoink.evis_module.notarize.signature.qrScan.QRCodeScanActivity
import cn.dralatia.filoink.evis_module.notarize.signature.result.InvalidURLErrorActivity
import cn.dralatia.filoink.evis_module.notarize.signature.result.SignatureSucceedActivity
import cn.dralatia.filoink.evis_module.notarize.signature.signName.SignUserNameActivity
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.media_module.text.ContentPreviewActivity
import cn.dralatia.filoink.net.QuClient
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NotarizeTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Creates an order through OrderApi and has the test server mark it paid. The first test
     * expects a balance of 0 after one notarization, which ties the amount bought here to the
     * notarize charge.
     */
    private fun buyCoins() {
        val order = QuClient.INSTANCE.provideApi(OrderApi::class.java).createOrder(GenerateOrderDTO(1, 1)).blockingFirst().data
        assertTrue(AppTestSupport.server.markOrderPaid(order.id.toString()))
    }

    /**
     * Adds a type 1 record with a name and text. The response data is an untyped map, and its id
     * entry is returned as a String.
     */
    private fun contentEvidence(): String {
        val added = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
            .evidence(EvidenceRequest(name = "租赁合同", content = "甲乙双方约定", type = 1, uuid = null)).blockingFirst()
        return (added.data as Map<*, *>)["id"] as String
    }

    private fun coins() = QuClient.INSTANCE.provideApi(UserApi::class.java).profile().blockingFirst().data.coinLast

    /**
     * Builds the detail intent through the router with the id and CategoryType.Content. setup then
     * runs the activity through create, start and resume.
     */
    private fun openDetail(id: String): EvidenceDetailActivity {
        val intent = Router.instance.build("evidence_detail").with("id", id).with("category_type", CategoryType.Content).getIntent(app)
        return Robolectric.buildActivity(EvidenceDetailActivity::class.java, intent).setup().get()
    }

    /**
     * The button sits in the last row of the list, so the list must first have more than one row
     * and be scrolled to the end. The second wait covers the layout that follows the scroll.
     */
    private fun notarizeButton(detail: Activity): View {
        val list = detail.findViewById<RecyclerView>(R.id.rcv_list)
        waitUntil("detail rows") { (list.adapter?.itemCount ?: 0) > 1 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil("notarize button") { detail.findViewById<View>(R.id.btn_confirm) != null }
        return detail.findViewById(R.id.btn_confirm)
    }

    private fun confirmNotarizeDialog() {
        // Waits for a dialog whose texts include the confirmation title, then presses its
        // btn_positive.
        waitUntil("notarize dialog") { latestDialogView()?.let { texts(it).contains("确认申请公证") } == true }
        latestDialogView()!!.findViewById<View>(R.id.btn_positive).performClick()
    }

    /**
     * nextStartedActivity removes each intent it returns, so the last non-null one is kept across
     * polls; without ?: next, an intent seen on one poll would be lost on the next. The wait ends
     * only when the latest intent names the given activity.
     */
    private fun nextStarted(activity: Class<out Activity>): Intent {
        var next: Intent? = null
        waitUntil(activity.simpleName) {
            next = shadowOf(app).nextStartedActivity ?: next
            next?.component?.className == activity.name
        }
        return next!!
    }

    /**
     * Renders the text as a 300 × 300 QR bitmap for the scanner view to decode.
     */
    private fun qrImage(text: String): Bitmap {
        val size = 300
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Index it maps to column it % size and row it / size; for example, index 301 is column 1
        // of row 1. Set matrix cells become black pixels and all others white.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /**
     * Grants the camera, opens main by route, clicks its QR icon, and builds the scanner from the
     * intent that click started.
     */
    private fun scanner(): QRCodeScanActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = Robolectric.buildActivity(MainActivity::class.java, Router.instance.build("main").getIntent(app)).setup().get()
        waitUntil("home QR icon") { main.findViewById<View>(R.id.imQRScan) != null }
        main.findViewById<View>(R.id.imQRScan).performClick()
        return Robolectric.buildActivity(QRCodeScanActivity::class.java, nextStarted(QRCodeScanActivity::class.java)).setup().get()
    }

    /**
     * points holds x,y pairs. The first pair is sent as ACTION_DOWN, the last as ACTION_UP and the
     * rest as ACTION_MOVE, and event times step by the pair's index (0, 2 and 4 ms for three
     * pairs). A single pair sends only a DOWN, because the 0 branch is checked first.
     */
    private fun stroke(view: View, vararg points: Float) {
        val time = SystemClock.uptimeMillis()
        for (i in points.indices step 2) {
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.size - 2 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, points[i], points[i + 1], 0))
        }
    }

    private fun closeSigningTips() {
        // Waits for a dialog with text containing the handwritten-signature wording, then presses
        // its btn_positive.
        waitUntil("signing tips") { latestDialogView()?.let { texts(it).any { t -> t.contains("亲笔签名") } } == true }
        latestDialogView()!!.findViewById<View>(R.id.btn_positive).performClick()
    }

    @Test
    fun notarizeFromDetailChargesCoinsAndOpensComplete() {
        signedInUser("13600120001")
        buyCoins()
        val detail = openDetail(contentEvidence())

        notarizeButton(detail).performClick()
        confirmNotarizeDialog()

        // The complete screen must start, the balance must drop back to 0, and the detail button
        // must become disabled.
        nextStarted(NotarizeCompleteActivity::class.java)
        assertEquals(0L, coins())
        waitUntil("button disabled") { !detail.findViewById<View>(R.id.btn_confirm).isEnabled }
    }

    @Test
    fun tooFewCoinsOffersRecharge() {
        signedInUser("13600120002")
        val detail = openDetail(contentEvidence())
        // the coin check on opening the content passes with no coins; notarizing needs them
        val list = detail.findViewById<RecyclerView>(R.id.rcv_list)
        waitUntil("detail rows") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        nextStarted(ContentPreviewActivity::class.java)

        notarizeButton(detail).performClick()
        confirmNotarizeDialog()

        // With no coins bought, confirming brings up the recharge dialog, whose btn_positive leads
        // to CoinInvestActivity.
        waitUntil("recharge offer") { latestDialogView()?.let { texts(it).contains("去充值") } == true }
        assertTrue(texts(latestDialogView()!!).contains("印币不足，请充值后再试！"))
        latestDialogView()!!.findViewById<View>(R.id.btn_positive).performClick()
        nextStarted(CoinInvestActivity::class.java)
        // Nothing was charged, and the notarize button stays enabled.
        assertEquals(0L, coins())
        assertTrue(detail.findViewById<View>(R.id.btn_confirm).isEnabled)
    }

    @Test
    fun signByQRCodeUploadsSignatureAndFace() {
        signedInUser("13600120003")
        buyCoins()
        // Starts a notarization through the API. The untyped response map supplies the qrText that
        // goes into the image and the id that is used later.
        val notarized = QuClient.INSTANCE.provideApi(NotarizeApi::class.java)
            .notarize(NotarizeRequest(contentEvidence(), 1)).blockingFirst().data as Map<*, *>
        val scan = scanner()
        // Decodes the generated image directly on the scanner view, so no camera frames are
        // involved.
        scan.findViewById<ZXingView>(R.id.zxingView).decodeQRCode(qrImage(notarized["qrText"] as String))

        val sign = Robolectric.buildActivity(SignUserNameActivity::class.java, nextStarted(SignUserNameActivity::class.java)).setup().get()
        closeSigningTips()
        val doodle = sign.findViewById<View>(R.id.doodleView)
        // Each three-pair stroke sends DOWN, MOVE and UP. One stroke is drawn, resignBtn is
        // clicked, a second stroke is drawn, and then the result is confirmed.
        stroke(doodle, 20f, 20f, 60f, 80f, 120f, 40f)
        sign.findViewById<View>(R.id.resignBtn).performClick()
        stroke(doodle, 30f, 90f, 90f, 30f, 150f, 90f)
        sign.findViewById<View>(R.id.confirmBtn).performClick()

        waitUntil("photo prompt") { latestDialogView()?.let { texts(it).any { t -> t.contains("正脸人像照") } } == true }
        latestDialogView()!!.findViewById<View>(R.id.btn_positive).performClick()
        AppTestSupport.idleFor(100)
        val camera = shadowOf(sign).nextStartedActivityForResult
        // The camera request must carry CAMERA_FACING 1. The default of 0 applies when the extra
        // is absent, so a missing extra fails the check.
        assertEquals(1, camera.intent.getIntExtra("android.intent.extras.CAMERA_FACING", 0))
        // Picks the most recently modified cache file whose name starts with from_camera and
        // writes a 64 × 64 JPEG into it. RESULT_OK is then delivered with no data.
        val photo = app.cacheDir.listFiles { f -> f.name.startsWith("from_camera") }!!.maxByOrNull(File::lastModified)!!
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(sign).receiveResult(camera.intent, Activity.RESULT_OK, null)

        nextStarted(SignatureSucceedActivity::class.java)
        // After signing, asks the server about a scan of the same notarization and checks the code
        // it returns.
        val lookup = QuClient.INSTANCE.provideApi(NotarizeApi::class.java)
            .notifyServerQRCodeHasScan(notarized["id"] as String, "notary").blockingFirst()
        assertEquals(16003, lookup.code)
    }

    @Test
    fun unknownQRCodeOpensInvalidPage() {
        signedInUser("13600120004")
        val scan = scanner()
        // The QR text has the expected shape but carries id N0, and decoding it must open the
        // invalid-code page with both failure texts.
        scan.findViewById<ZXingView>(R.id.zxingView).decodeQRCode(qrImage("https://example.com/notary/sign?id=N0&sourceFrom=notary"))

        val invalid = Robolectric.buildActivity(InvalidURLErrorActivity::class.java, nextStarted(InvalidURLErrorActivity::class.java)).setup().get()
        assertTrue(texts(invalid).containsAll(listOf("扫码失败！", "二维码无效或已过期")))
    }

    @Test
    fun signatureRefusedByServerShowsErrorAndNoPhotoPrompt() {
        signedInUser("13600120005")
        // Opens the signing screen directly by route with arg_id N0, skipping the scan.
        val intent = Router.instance.build("/notarize/signName").with("arg_id", "N0").getIntent(app)
        val sign = Robolectric.buildActivity(SignUserNameActivity::class.java, intent).setup().get()
        closeSigningTips()
        stroke(sign.findViewById(R.id.doodleView), 20f, 20f, 60f, 80f)
        sign.findViewById<View>(R.id.confirmBtn).performClick()

        // Waits for a toast whose view holds the server's refusal text. The next line then checks
        // that no photo prompt dialog is showing.
        waitUntil("error toast") { ShadowToast.getLatestToast()?.view?.let { texts(it).contains("公证不存在") } == true }
        assertFalse(latestDialogView()?.let { texts(it).any { t -> t.contains("正脸人像照") } } == true)
    }
}
