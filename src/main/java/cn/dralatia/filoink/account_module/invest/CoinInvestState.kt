/*
 * Holds the screen state for buying coins: the chosen payment method (Alipay by default), the
 * chosen and offered packages, the user's profile, payment parameters, and two order request
 * results that start as Uninitialized.
 */
package cn.dralatia.filoink.account_module.invest

import cn.dralatia.filoink.account_module.invest.view.InvestComboView
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.order.AppGenerateOrderDTO
import cn.dralatia.filoink.baselib.dto.order.GenerateOrderResp
import cn.dralatia.filoink.constants.pay.PayMethod

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

/**
 * Every field has a default, so a starting state can be built with no arguments, and being a data
 * class lets each change be made through copy().
 */
data class CoinInvestState(
    val payMethod : PayMethod        = PayMethod.ALI_PAY,
    val selectGoods   : InvestComboView.VO? = null,
    val comboList     : List<InvestComboView.VO>? = null,
    val profileInfo   : ProfileResponse? = null,


    val paySdkParam: AppGenerateOrderDTO?= null,
    val payState: Async<GenerateOrderResp> = Uninitialized,
    val createOrderReq    : Async<GenerateOrderResp> = Uninitialized
) : MvRxState {
}
