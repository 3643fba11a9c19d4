/*
 * Drives the coin top-up screen against the test backend. open routes to the screen and waits
 * until the zero balance and the three packages have loaded. buy selects the second package, pays,
 * and waits for the polling dialog, then returns the order number the backend holds for that
 * phone. Each test signs in its own user, so orders and balances do not cross between tests. The
 * outcome is then set on the backend, paid or expired, and the screen must follow through its
 * polling. The last two tests cover the frozen-balance offer and which pay methods show.
 */
package cn.dralatia.filoink.account_module.invest

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.AppTestSupport.latestDialogView
import cn.dralatia.filoink.AppTestSupport.server
import cn.dralatia.filoink.AppTestSupport.signedInUser
import cn.dralatia.filoink.AppTestSupport.texts
import cn.dralatia.filoink.AppTestSupport.waitUntil
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.invest.view.PayMethodView
import cn.dralatia.filoink.baselib.http.service.OrderApi
import cn.dralatia.filoink.blank.BlankActivity
import cn.dralatia.filoink.constants.pay.OrderStatus
import cn.dralatia.filoink.net.NetworkError
import cn.dralatia.filoink.net.QuClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CoinInvestTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so a test can recreate the screen. It is set by open, so only tests that called open
     * may touch it.
     */
    private lateinit var screen: ActivityController<CoinInvestActivity>

    private fun open(): CoinInvestActivity {
        Router.instance.build(CoinInvestActivity.PATH).go(app)
        // The started intent is replayed as a real activity, so the screen gets exactly the extras
        // the router gave it.
        screen = Robolectric.buildActivity(CoinInvestActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val act = screen.get()
        // A new user has 0 coins and the backend offers three packages; touching the screen before
        // both load would act on an empty list.
        waitUntil("coins and packages") { coins(act) == "0" && combos(act).childCount == 3 }
        return act
    }

    private fun coins(act: CoinInvestActivity) = act.findViewById<TextView>(R.id.tvCoinNum).text.toString()

    private fun combos(act: CoinInvestActivity) = act.findViewById<RecyclerView>(R.id.combosRV)

    /**
     * Indexes of the package rows whose select tag is visible. A single-element list means exactly
     * one row is selected.
     */
    private fun selected(act: CoinInvestActivity) =
        (0 until combos(act).childCount).filter { combos(act).getChildAt(it).findViewById<View>(R.id.selectTag).visibility == View.VISIBLE }

    /** Picks the 100-coin package, pays by WeChat and returns the order number the backend holds. */
    private fun buy(act: CoinInvestActivity, phone: String): String {
        // The first package starts selected.
        assertEquals(listOf(0), selected(act))
        combos(act).getChildAt(1).performClick()
        waitUntil("second package selected") { selected(act) == listOf(1) }
        // The price shown once the second package is selected.
        assertEquals("90.00", act.findViewById<TextView>(R.id.tvPrice).text.toString())
        act.findViewById<View>(R.id.wxPay).performClick()
        act.findViewById<View>(R.id.payBtn).performClick()
        // The wait dialog appears only after the order exists, so the backend is asked for the
        // order number only after it shows.
        waitUntil("polling the order") { latestDialogView()?.let { texts(it).contains("等待中...") } == true }
        return server.lastOrderNo(phone)!!
    }

    @Test
    fun purchaseLeavesOrderUnpaidAndCoinsUnchanged() {
        signedInUser("13913070001")
        val act = open()
        val orderNo = buy(act, "13913070001")
        // 4.5 seconds of virtual time while the order stays unpaid, so the screen keeps waiting
        // rather than giving up.
        idleFor(4500)

        // Reads the order straight from the backend with the app's own client, apart from the
        // screen.
        val order = QuClient.INSTANCE.provideApi(OrderApi::class.java).getOrderInfo(orderNo.toLong()).blockingFirst().data
        assertEquals(OrderStatus.UN_PAY.status, order.status)
        assertTrue(texts(latestDialogView()!!).contains("等待中..."))
        assertEquals("0", coins(act))
        assertFalse(act.isFinishing)
    }

    @Test
    fun orderPaidThroughBackendShowsSuccessAndNewCoins() {
        signedInUser("13913070002")
        val act = open()
        // markOrderPaid returns whether the backend found the order. The screen learns of the
        // payment only through its own polling.
        assertTrue(server.markOrderPaid(buy(act, "13913070002")))

        // The 100-coin package takes the balance from 0 to 100.
        waitUntil("new coin count") { coins(act) == "100" }
        val dialog = latestDialogView()!!
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.successView).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.errorView).visibility)
        dialog.findViewById<View>(R.id.bottomBtn).performClick()
        // The bottom button of the success dialog closes the screen.
        assertTrue(act.isFinishing)
    }

    @Test
    fun anOrderClosedUnpaidEndsTheWaitWithTheReason() {
        signedInUser("13913070003")
        val act = open()
        assertTrue(server.expireOrder(buy(act, "13913070003")))

        // The backend's closing reason is shown as the failure text.
        waitUntil("failure dialog") { latestDialogView()?.let { texts(it).contains("订单超时未支付，已关闭") } == true }
        assertEquals(View.VISIBLE, latestDialogView()!!.findViewById<View>(R.id.errorView).visibility)
        assertEquals("0", coins(act))
    }

    @Test
    fun turningTheScreenWhileItWaitsKeepsItOpen() {
        signedInUser("13913070004")
        val orderNo = buy(open(), "13913070004")
        // the shown wait dialog is restored with the screen
        screen.recreate()
        // After recreate, the controller returns the new activity instance, not the old one.
        val turned = screen.get()
        idleFor(100)
        assertFalse(turned.isFinishing)
        // Paying only after the turn proves the new instance still follows the order.
        assertTrue(server.markOrderPaid(orderNo))
        waitUntil("new coin count") { coins(turned) == "100" }
    }

    @Test
    fun frozenBalanceErrorOffersRechargeOpeningInvest() {
        // A blank screen is enough, as long as handleError can be called on it.
        val screen = Robolectric.buildActivity(BlankActivity::class.java).setup().get()
        // Error code 15002 with its message. The dialog shows the message with recharge advice
        // added, as checked below.
        screen.handleError(NetworkError("当前印币数为负，账户已被冻结", 15002))
        waitUntil("recharge offer") { latestDialogView()?.let { texts(it).contains("去充值") } == true }
        assertTrue(texts(latestDialogView()!!).contains("当前印币数为负，账户已被冻结，充值印币后可继续操作"))

        // The positive button starts the top-up screen from the screen that showed the error.
        latestDialogView()!!.findViewById<View>(R.id.btn_positive).performClick()
        idleFor(100)
        assertEquals(CoinInvestActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun payMethodsShowOnlyInstalledApps() {
        // The pay-scheme intent whose resolving decides whether that method shows.
        val alipay = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
        // No app resolves it yet, so the method is hidden.
        assertEquals(View.GONE, PayMethodView(app).findViewById<View>(R.id.aliPay).visibility)

        // Registers an app that answers the intent. Only a PayMethodView made after this sees it,
        // so a new view is built.
        shadowOf(app.packageManager).addResolveInfoForIntent(alipay, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.eg.android.AlipayGphone"; name = "Launcher" }
        })
        val view = PayMethodView(app)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.aliPay).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.wxPay).visibility)
    }
}
