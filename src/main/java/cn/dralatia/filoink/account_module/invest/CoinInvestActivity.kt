/*
 * Coin top-up screen that sends pay method, combo and pay button actions to CoinInvestVM and
 * redraws its views from parts of CoinInvestState. initWidget attaches listeners that only forward
 * user input to the view model, and observeVM subscribes to state properties that drive the views.
 * Payment progress arrives through payState: loading shows a progress dialog, success opens a
 * result dialog chosen by order status, failure goes to handleError, and completion dismisses the
 * progress dialog.
 */
package cn.dralatia.filoink.account_module.invest

import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.account_module.invest.view.InvestComboView
import cn.dralatia.filoink.account_module.invest.view.InvestDialogView
import cn.dralatia.filoink.account_module.invest.view.InvestUserInfoView
import cn.dralatia.filoink.account_module.invest.view.PayMethodView
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.dto.order.GenerateOrderResp
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.constants.pay.OrderStatus
import cn.dralatia.filoink.extensions.throttleFirstClick
import cn.dralatia.filoink.R

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.ruffian.library.widget.RTextView

class CoinInvestActivity : BaseActivity() {

    private val vm: CoinInvestVM by viewModel()

    /**
     * Lazy, so one dialog is built on the first loading state and that same instance is dismissed
     * when the payment completes.
     */
    private val looperLoading by lazy {
        createProgressDialog("等待中...")
    }

    override fun initWidget() {
        findViewById<FLAppBar>(R.id.app_bar)
            .setState(IAppbar.State(Icons.ARROW_LEFT, "印币充值"))

        findViewById<FLAppBar>(R.id.app_bar)
            .onBack {
                finish()
            }

        // The view does not change its own selection here; it redraws from the payMethod state in
        // observeVM.
        findViewById<PayMethodView>(R.id.payMethodsView).setOnItemClickListener {
            vm.onPayMethodChange(it)
        }

        findViewById<InvestComboView>(R.id.combosInfoView).setOnSubItemClick(object : InvestComboView.OnSubItemClickListener{
            override fun onClick(pos: Int, data: InvestComboView.VO) {
                vm.onComboClick(pos, data)
            }
        })

        findViewById<RTextView>(R.id.payBtn).throttleFirstClick {
            // The activity itself is passed to onSubmitBtnClick.
            vm.onSubmitBtnClick(this)
        }
    }

    override fun observeVM() {
        vm.selectSubscribe(this, CoinInvestState::payMethod) {
            findViewById<PayMethodView>(R.id.payMethodsView).render(it)
        }

        vm.selectSubscribe(this, CoinInvestState::selectGoods) {
            // A null selection leaves the price shown before unchanged.
            it?.let {
                findViewById<PayMethodView>(R.id.payMethodsView).setPayNumber(it.data.activityPrice)
            }
        }

        // With UniqueOnly keyed "comboList", each distinct list reaches setData once, so the combo
        // view is not reset with the same data when the subscription re-attaches, such as after
        // recreation.
        vm.selectSubscribe(this, CoinInvestState::comboList, deliveryMode = UniqueOnly("comboList")) {
            it?.let {
                findViewById<InvestComboView>(R.id.combosInfoView).setData(it)
            }
        }

        vm.selectSubscribe(this, CoinInvestState::profileInfo) {
            it?.let {
                // A null coinLast is passed on as a null balance.
                findViewById<InvestUserInfoView>(R.id.userInfoView).render(it.head.url, it.username, it.coinLast?.toBigDecimal())
            }
        }

        vm.selectSubscribe(this, CoinInvestState::payState,
            deliveryMode = UniqueOnly("payState")
        ) {
            renderPayState(it)
        }

        // Only failures of order creation are handled here; its loading and success are not
        // rendered by this subscription.
        vm.selectSubscribe(this, CoinInvestState::createOrderReq,
            deliveryMode = UniqueOnly("createOrderReq")
        ) {
            it.isFail {
                handleError(it)
            }
        }
    }

    private fun renderPayState(payState: Async<GenerateOrderResp>) {
        payState.isLoading {
            looperLoading.show()
        }

        payState.isSuccess {
            // PAID opens the success dialog, FAIL and CLOSE the failure one; any other status
            // leaves the screen unchanged, and the progress dialog is still dismissed below.
            when (it.status) {
                OrderStatus.PAID.status -> {
                    InvestDialogView.showDialog(this, true)
                }
                OrderStatus.FAIL.status, OrderStatus.CLOSE.status -> {
                    InvestDialogView.showDialog(this, false, it.statusNote)
                }
            }
        }

        payState.isFail {
            handleError(it)
        }

        // Runs after both success and failure, so the progress dialog shown during loading is
        // dismissed whatever the outcome.
        payState.isComplete {
            looperLoading.dismiss()
        }
    }

    override fun getLayoutRes() = R.layout.activity_coin_invest

    companion object {
        const val PATH = "/coin/invest"
    }
}
