/*
 * Runs the camera QR scanner once camera permission is granted and sends each decoded string to
 * the view model. It then follows the request state in `qrScanReq`: a progress dialog shows while
 * it loads, and it closes on completion. Success opens the sign-name screen with the returned id,
 * and failure opens the invalid-QR screen with the error message.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.qrScan

import android.Manifest
import android.util.Log
import android.widget.ImageView

import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.zxing.ZXingView
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.dto.notarize.RequestNotarizeID
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.extensions.checkHasPerMission

import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel

class QRCodeScanActivity: BaseActivity(){
    companion object{
        const val PATH = "/QRCodeScan"
    }

    private val vm: QRScanVM by viewModel()

    override fun getLayoutRes() = R.layout.activity_qrcode_scan

    /**
     * Lazy, so the dialog is built on the first loading state and that same instance is later
     * dismissed.
     */
    internal val reqLoadingDialog: QuDialogFragment by lazy { createProgressDialog("加载中...") }

    override fun initWidget() {
        val zxingView = findViewById<ZXingView>(R.id.zxingView)
        ZXingLifecycleObserver(zxingView, this.lifecycle)
        permission()
            .runtime()
            .permission(listOf(Manifest.permission.CAMERA))
            .denied(RuntimeDenied(::finish, {}, true))
            .granted {
                initZXING()
            }.start()
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
    }

    private fun initZXING(){
        // `initZXING` is reached from the granted callback, and this second check keeps scanning
        // from starting without camera access.
        if(!checkHasPerMission(Manifest.permission.CAMERA)) return
        // Accepts every barcode type, and passes null for the extra decode hints.
        findViewById<ZXingView>(R.id.zxingView).setType(BarcodeType.ALL, null)
        // Each decoded string goes straight to the server request; a camera-open error reaches an
        // empty callback, so the screen stays as it is.
        val handler = QRScanHandler()
            .onScanSuccess { qrCode ->
                vm.sendReq2Server(qrCode)
            }.onFail {

            }
        findViewById<ZXingView>(R.id.zxingView).setDelegate(handler)
        // The delegate is set before decoding starts, so the first result already reaches the
        // handler.
        findViewById<ZXingView>(R.id.zxingView).startSpot()

    }

    override fun observeVM() {
        // `UniqueOnly` keeps a value already delivered from being replayed when the activity
        // subscribes again, so a success or failure does not navigate twice.
        vm.selectSubscribe(this, NotarizeQRScanState::qrScanReq, UniqueOnly("qrScanReq")){ resp ->
            Log.d("QRCODE", resp.toString())
            resp.isLoading {
                reqLoadingDialog.show()
            }
            resp.isComplete {
                Log.d("QRCODE", "complete")
                reqLoadingDialog.dismiss()
            }
            resp.isSuccess(::jump2SignUserName)
            resp.isFail(::jump2InvalidQRCode)
        }
    }

    private fun jump2SignUserName(resp: RequestNotarizeID){
        Router.instance.build("/notarize/signName")
            .with("arg_id", resp.id)
            .go(this)
    }
    /**
     * Falls back to a fixed message when the throwable carries none.
     */
    private fun jump2InvalidQRCode(error: Throwable){
        Router.instance.build("/notarize/invalidQRCode")
            .with("arg_err_msg", error.message ?: "未知异常")
            .go(this)
    }
}
