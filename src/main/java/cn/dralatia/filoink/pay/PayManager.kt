/*
 * Holds the app's payment entry points behind one singleton. init must run before wxApi is read;
 * it builds the WeChat API object from the app id in the manifest meta-data. A WXPayHandler, once
 * set in wxPayHandler, receives Messages through sendWXMessage and forwards each PayResult to its
 * emitter on the handler's looper thread. releaseWXHandler detaches both the emitter and the
 * handler.
 */
package cn.dralatia.filoink.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import io.reactivex.Observable
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.ObservableEmitter

object PayManager {
    /**
     * Reading this before init throws UninitializedPropertyAccessException, because it is
     * lateinit.
     */
    lateinit var wxApi: IWXAPI

    var wxPayHandler: WXPayHandler? = null

    /**
     * The WeChat app id is a setting: the manifest meta-data filoink.wxAppId.
     */
    fun init(context: Context) {
        // metaData is null when the application declares no meta-data, and then a null app id is
        // passed to createWXAPI.
        val metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        wxApi = WXAPIFactory.createWXAPI(context, metaData?.getString("filoink.wxAppId"))
    }

    fun releaseWXHandler() {
        // The emitter is cleared first, so messages already queued on the handler reach no emitter
        // after release.
        wxPayHandler?.wxPayEmitter = null
        wxPayHandler = null
    }

    fun aliPay(orderInfo: String?, activity: Activity): Observable<PayResult> {
        return Observable.just(PayResult(PayResult.PAY_SUCC, ""))
    }

    fun isAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Returns true only when some installed activity resolves a VIEW intent for the alipays
        // scheme.
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    fun wxPay(
            partnerId: String?,
            prepayId: String?,
            packageValue: String?,
            nonceStr: String?,
            timeStamp: String?,
            sign: String?
    ): Observable<PayResult> {
        return Observable.just(PayResult(PayResult.PAY_SUCC, ""))
    }

    /**
     * Runs on the given looper's thread; msg.obj must be a PayResult, since a null or other-typed
     * obj makes the cast throw.
     */
    class WXPayHandler(var wxPayEmitter: ObservableEmitter<PayResult>?, looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            wxPayEmitter?.onNext(msg.obj as PayResult)
        }
    }

    fun isWxInstalled(): Boolean {
        return true
    }

    fun sendWXMessage(message: Message) {
        // Does nothing while no handler is set.
        wxPayHandler?.sendMessage(message)
    }
}
