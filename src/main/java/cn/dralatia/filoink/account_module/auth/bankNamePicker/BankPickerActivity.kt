/*
 * Screen for picking a bank branch. Typing in the search input calls BankNamePickerVM. Changes to
 * its searchList are pushed into the RecyclerView. Tapping a row sends that item back to the
 * caller and closes the screen.
 */
package cn.dralatia.filoink.account_module.auth.bankNamePicker

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.bankNamePicker.delegate.BankSearchDelegate
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.extensions.res2ColorInt

import com.airbnb.mvrx.viewModel

class BankPickerActivity : BaseActivity() {

  companion object {
    const val PATH = "auth/backNamePicker"
    /**
     * The extra key under which the chosen item is returned as the string from stringify.
     */
    const val AR_BANK_INFO = "ar_bank_info"
  }

  private val vm: BankNamePickerVM by viewModel()

  override fun getLayoutRes(): Int {
    return R.layout.activity_bank_name_picker
  }

  override fun initWidget() {
    initToolbar()
    initListView()
    initSearch()
  }

  private fun initSearch() {
    val view = findViewById<Input>(R.id.search)
    view.setState(
      Input.State("企业开户行", "请输入企业开户行")
    )
    // Every change, including clearing the field, is passed on, and the view model handles blank
    // text itself.
    view.textChange { vm.onSearchChange(it) }
  }

  private fun initListView() {
    val view = findViewById<RecyclerView>(R.id.recycler)
    // Rows are drawn by BankSearchDelegate, and its click callback ends the screen with the tapped
    // item.
    view.bind()
      .add(BankSearchDelegate { setBackResult(it) })
      .initialize()
  }

  private fun initToolbar() {
    val bar = findViewById<FLAppBar>(R.id.app_bar)
    bar.setState(
      IAppbar.State(Icons.ARROW_LEFT, "请输入企业开户行账号/卡号", "")
    )

    bar.getSubmitView().setTextColor(res2ColorInt(R.color.textMainColor))
    bar.onBack { finish() }
  }

  override fun observeVM() {
    val view = findViewById<RecyclerView>(R.id.recycler)
    // This fires only when searchList changes, so a text edit that leaves the list the same does
    // not redraw it.
    vm.selectSubscribe(this, BankNamePickerState::searchList) {
      view.update(it)
    }
  }

  private fun setBackResult(bankInfo: BankSearchItem) {
    // The caller gets RESULT_OK with the item under AR_BANK_INFO, and finish then closes the
    // picker.
    setResult(Activity.RESULT_OK, Intent().putExtra(AR_BANK_INFO, bankInfo.stringify()))
    finish()
  }

}
