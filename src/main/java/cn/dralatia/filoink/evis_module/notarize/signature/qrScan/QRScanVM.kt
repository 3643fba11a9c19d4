/*
 * Reads the scanned text as a URI and sends its `id` and `sourceFrom` query values to the notarize
 * API on an IO thread. Every async state of that call is stored in `qrScanReq`.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.qrScan

import android.net.Uri

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.NotarizeApi
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.net.QuClient

class QRScanVM(state: NotarizeQRScanState): BaseViewModel<NotarizeQRScanState>(state) {
    private val notarizeApi = QuClient.INSTANCE.provideApi(NotarizeApi::class.java)

    fun sendReq2Server(qrCodeUrl: String){
        val uri = Uri.parse(qrCodeUrl)
        val id = uri.getQueryParameter("id")
        val from = uri.getQueryParameter("sourceFrom")
        execute(
            notarizeApi.notifyServerQRCodeHasScan(id, from)
                .handle()
                .subscribeOnIO()
        ){
            // Each state of the call is copied into `qrScanReq`, the field the activity observes.
            copy(qrScanReq = it)
        }
    }
}
