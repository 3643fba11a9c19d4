/*
 * Wraps the user and order services into Observables for the coin top-up flow: it loads the
 * profile and the package list, creates an order, opens the payment app and reads an order back by
 * id. The package list comes back as view objects whose first entry is marked selected. The
 * AppGenerateOrderDTO from createOrder is what jump2PayApp reads, and both calls must get the same
 * PayMethod.
 */
package cn.dralatia.filoink.account_module.invest

import android.app.Activity
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.invest.view.InvestComboView
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.order.AppGenerateOrderDTO
import cn.dralatia.filoink.baselib.dto.order.GenerateOrderDTO
import cn.dralatia.filoink.baselib.dto.order.GenerateOrderResp
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.OrderApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.constants.pay.PayMethod
import cn.dralatia.filoink.net.QuClient
import cn.dralatia.filoink.pay.PayManager
import cn.dralatia.filoink.pay.PayResult
import io.reactivex.Observable

class InvestRepo {
    /**
     * Both service instances come from the shared QuClient.INSTANCE and are created once for each
     * repository.
     */
    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)
    private val orderApi = QuClient.INSTANCE.provideApi(OrderApi::class.java)

    fun getUserInfo(): Observable<ProfileResponse> {
        return userApi.profile().subscribeOnIO().handle()
    }

    /**
     * Three goods give VO(true, g0), VO(false, g1), VO(false, g2). An empty list gives an empty
     * list with nothing selected.
     */
    fun getComboList(): Observable<List<InvestComboView.VO>> {
        return orderApi.getComboList().subscribeOnIO().handle()
            .map { goodsList ->
                // The first item is pre-selected
                goodsList.mapIndexed { index, item ->
                    InvestComboView.VO(index == 0, item)
                }
            }
    }

    /**
     * payMethod.type is sent with the goods id. Pass the same PayMethod to jump2PayApp, because it
     * decides which fields of the returned DTO are read.
     */
    fun createOrder(payMethod: PayMethod, goodsId: Long): Observable<AppGenerateOrderDTO> {
        return orderApi.createOrder(GenerateOrderDTO(goodsId, payMethod.type))
            .subscribeOnIO()
            .handle()
    }

    fun jump2PayApp(
        payMethod: PayMethod,
        orderDto: AppGenerateOrderDTO,
        activity: Activity
    ): Observable<PayResult> {
        // This is an expression with no else branch, so every PayMethod value needs its own branch
        // here.
        return when (payMethod) {
            PayMethod.WX_PAY -> {
                // The WeChat path reads the six signing fields and does not use the activity.
                PayManager.wxPay(
                    orderDto.partnerId,
                    orderDto.prepayId,
                    orderDto.packageValue,
                    orderDto.nonceStr,
                    orderDto.timeStamp,
                    orderDto.sign
                )
            }
            PayMethod.ALI_PAY -> {
                // The Alipay path reads only orderInfo and needs the activity.
                PayManager.aliPay(orderDto.orderInfo, activity)
            }
        }
    }

    fun getOrderInfo(orderID: Long) : Observable<GenerateOrderResp> {
        return orderApi.getOrderInfo(orderID).subscribeOnIO().handle()
    }
}
