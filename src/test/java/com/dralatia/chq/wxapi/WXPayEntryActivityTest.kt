/*
 * Acts out WeChat answering a payment with "user cancelled" and checks how WXPayEntryActivity
 * relays it. A PayManager.WXPayHandler is installed inside an Observable whose subscriber collects
 * every PayResult into a list. The answer bundle travels through the SDK's MMessageActV2 channel,
 * which records a started activity. That recorded intent is then used to build the activity. The
 * test expects exactly one cancelled result and a finishing activity, and after a longer idle it
 * expects the handler field to be cleared.
 */
package com.dralatia.chq.wxapi

import android.os.Bundle
import android.os.Looper
import cn.dralatia.filoink.AppTest
import cn.dralatia.filoink.AppTestSupport.idleFor
import cn.dralatia.filoink.pay.PayManager
import cn.dralatia.filoink.pay.PayResult
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest : AppTest() {

    @Test
    fun cancelledWeChatAnswerIsRelayedAsCancelled() {
        val app = RuntimeEnvironment.getApplication()
        val results = mutableListOf<PayResult>()
        // Observable.create runs this lambda only when subscribe is called, so the handler exists
        // from that call on. It reports to that subscriber's emitter and posts on the main looper,
        // which idleFor drives.
        Observable.create<PayResult> { PayManager.wxPayHandler = PayManager.WXPayHandler(it, Looper.getMainLooper()) }
            .subscribe { results.add(it) }

        // WeChat's answer as WeChat sends it to the app's wxapi entry.
        val answer = Bundle().apply {
            // toBundle writes the PayResp fields, including the cancel code, into this bundle.
            PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            bundle = answer
            content = "weixin://sendresp"
        })
        // Robolectric does not launch the activity that MMessageActV2.send starts; it only records
        // the intent, which is taken here to build the entry activity.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Running the main looper for a while lets the posted handler message reach the
        // subscriber.
        idleFor(100)

        assertEquals(listOf(PayResult(PayResult.PAY_CANCEL, "支付取消")), results)
        assertTrue(entry.isFinishing)
        // The handler field is expected to be cleared only after more time has passed than the
        // first idle, so the test idles again before checking it.
        idleFor(2000)
        assertNull(PayManager.wxPayHandler)
    }
}
