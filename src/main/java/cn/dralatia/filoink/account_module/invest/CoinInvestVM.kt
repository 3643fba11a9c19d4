/*
 * Backs a coin top-up screen: on creation it loads the combo list and user profile into
 * CoinInvestState, then tracks the chosen combo and pay method. On submit it creates an order,
 * hands it to the pay app, and polls that order until it settles. The submit chain and each poll
 * are disposed when the view model clears.
 */
package cn.dralatia.filoink.account_module.invest

import android.app.Activity

import cn.dralatia.android.utillib.observeOnIO
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.account_module.invest.view.InvestComboView
import cn.dralatia.filoink.baselib.dto.order.AppGenerateOrderDTO
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.constants.pay.OrderStatus
import cn.dralatia.filoink.constants.pay.PayMethod
import cn.dralatia.filoink.pay.PayManager

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class CoinInvestVM(state: CoinInvestState) : BaseViewModel<CoinInvestState>(state) {
    val repo = InvestRepo()

    private var looperDi: Disposable? = null

    init {
        // On Success the first item flagged isSelect becomes selectGoods; when req() yields null
        // the previous comboList is kept.
        repo.getComboList().execute { req ->
            var selectGoods: InvestComboView.VO? = null
            if (req is Success) {
                selectGoods = req().firstOrNull { it.isSelect }
            }
            copy(
                selectGoods = selectGoods,
                comboList = req() ?: comboList
            )
        }

        getUserInfo()
    }

    fun onPayMethodChange(payMethod: PayMethod) {
        setState { copy(payMethod = payMethod) }
    }

    /**
     * Builds a fresh list where only index pos is selected; a null comboList leaves state
     * untouched, and pos must lie within the list or newList[pos] throws.
     */
    fun onComboClick(pos: Int, clickItem: InvestComboView.VO) = withState { oldState ->
        val newList = oldState.comboList?.mapIndexed { i, item -> item.copy(isSelect = i == pos) } ?: return@withState
        setState {
            copy(
                selectGoods = newList[pos],
                comboList = newList,
            )
        }
    }

    fun onSubmitBtnClick(activity: Activity) = withState { state ->
        val selectData = state.selectGoods?.data ?: return@withState
        // Set inside flatMap so the later doOnNext can start polling with the created order's id.
        var createdOrder: AppGenerateOrderDTO? = null
        repo.createOrder(state.payMethod, selectData.goodsId)
            .doOnError { err -> setState { copy(createOrderReq = Fail(err)) } }
            .subscribeOnIO()
            .observeOnIO()
            .flatMap {
                createdOrder = it
                repo.jump2PayApp(state.payMethod, it, activity)
            }
            .filter { it.isSuccess() }
            .doOnNext {
                startLooper(createdOrder?.id)
            }
            .subscribe({}, { err -> setState { copy(createOrderReq = Fail(err)) } })
            .disposeOnClear()

    }

    private fun getUserInfo() {
        repo.getUserInfo().execute {
            copy(
                profileInfo = it()
            )
        }
    }

    // Polls the order every 2 seconds until it is paid or closed
    fun startLooper(orderId: Long?) {
        // Disposing first keeps at most one poll alive; a null id then just stops any earlier
        // poll.
        looperDi?.dispose()
        orderId ?: return

        // The first order check fires 2 seconds after subscribing, not immediately.
        looperDi = Observable.interval(2000, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                setState { copy(payState = Loading()) }
            }
            .subscribeOnIO()
            .flatMap {
                repo.getOrderInfo(orderId)
            }
            .subscribe({
                // Only PAID, CLOSE or FAIL end polling. Any other status leaves the loop running,
                // and a failed request ends it through the error branch.
                if (it.status == OrderStatus.PAID.status || it.status == OrderStatus.CLOSE.status
                    || it.status == OrderStatus.FAIL.status) {
                    looperDi?.dispose()
                    setState { copy(payState = Success(it)) }
                    // Reloads the profile after the order settles.
                    getUserInfo()
                }
            }, {
                // An error ends the interval stream, so polling stops here too.
                setState { copy(payState = Fail(it)) }
            }).disposeOnClear()
    }


    override fun onCleared() {
        super.onCleared()
        PayManager.releaseWXHandler()
    }
}
