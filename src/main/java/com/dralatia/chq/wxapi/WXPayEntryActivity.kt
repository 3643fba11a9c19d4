/*
 * Receives WeChat pay callbacks. Each incoming intent is passed to PayManager.wxApi, which calls
 * back onResp or onReq. For a pay response, onResp maps the error code to a PayResult, sends it as
 * a Message with what = 1 through PayManager, and schedules the handler release 2000 ms later on
 * the UI thread. The activity finishes after any response.
 */
package com.dralatia.chq.wxapi

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.BaseApp
import cn.dralatia.filoink.pay.PayManager
import cn.dralatia.filoink.pay.PayResult

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity: AppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PayManager.wxApi.handleIntent(intent, this)
    }

    /**
     * A relaunch of the existing instance delivers its intent here, so that intent is also handed
     * to the SDK.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PayManager.wxApi.handleIntent(intent, this)
    }

    override fun onResp(msg: BaseResp?) {
        Log.d("WXPayEntryActivity", "msg ${msg?.errCode} ${msg?.errStr}")
        if(msg?.type == ConstantsAPI.COMMAND_PAY_BY_WX){
            val result = Message.obtain()
            result.what = 1
            val errMsg: String
            var retCode = PayResult.PAY_SUCC
            // For example, errCode -2 gives PAY_CANCEL, and any code other than 0, -1 or -2 gives
            // UNKNOWN_ERR; 0 keeps the initial PAY_SUCC.
            when (msg.errCode) {
                0 -> {
                    errMsg = "支付成功"
                }
                -1 -> {
                    errMsg = "参数错误"
                    retCode = PayResult.UNKNOWN_ERR
                }
                -2 -> {
                    errMsg = "支付取消"
                    retCode = PayResult.PAY_CANCEL
                }
                else -> {
                    retCode = PayResult.UNKNOWN_ERR
                    errMsg = "未知错误"
                }
            }
            result.obj = PayResult(retCode, errMsg)
            PayManager.sendWXMessage(result)
            //释放掉Handler
            BaseApp.runOnUIThread ( Runnable {
                PayManager.releaseWXHandler()
            }, 2000)
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
        Log.d("WXPayEntryActivity", "onreq $req")
    }

    /**
     * This releases the handler even when no pay response arrived; after a pay response, finish
     * leads here, so the release is scheduled a second time.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseApp.runOnUIThread ( Runnable {
            PayManager.releaseWXHandler()
        }, 2000)
    }

}
