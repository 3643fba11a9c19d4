/*
 * Lists legal-nationality areas and returns the one the user picks to the calling screen. The
 * preselected area code comes from the route argument and is passed to the view model. Changes to
 * the view model's areaList are pushed into the list adapter. Tapping an item ends the screen with
 * RESULT_OK and that item's code.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.mvvmlite.activityViewModel
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.selectLocation.delegate.LocationDelegate
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import kotlinx.android.synthetic.main.activity_legal_national.*

class LegalNationalityActivity : MVVMBaseActivity() {
    companion object {
        const val PATH = "auth/legalNationality"
        /**
         * This is the incoming argument key read by parse. AR_SEL_AREA_CODE is the result extra
         * key the caller reads back.
         */
        const val ARG_SEL_AREA_CODE = "arg_sel_area_code"
        const val AR_SEL_AREA_CODE = "ar_sel_area_code"
    }

    // The view model is created lazily, on first use in initComponents or observeVM.
    private val vm by lazy { activityViewModel(this, LegalNationalityVM::class.java) }
    override fun provideLayoutId(): Int = R.layout.activity_legal_national

    override fun initState(savedInstanceState: Bundle?) { }

    override fun initComponents(savedInstanceState: Bundle?) {
        //path variable
        val selAreaCode = parse<Number>(this, ARG_SEL_AREA_CODE).toInt()

        //component init
        rv_location.itemAnimator = null
        // Each row's click passes its code to handleItemClick, which closes the screen.
        rv_location.bind().add(LocationDelegate({
           handleItemClick(it)
        })).initialize()

        app_bar.setState(IAppbar.State(Icons.ARROW_LEFT, "法人所在国籍/地区"))

        //data init
        vm.initData(selAreaCode)
    }

    override fun observeVM(savedInstanceState: Bundle?) {
        // Only changes to areaList trigger this, and the adapter receives the whole new list each
        // time.
        vm.selectSubscribe(this, LegalNationalityVM.State::areaList) {
            rv_location.update(it)
        }
    }

    private fun handleItemClick(code: Int) {
        val result = Intent().apply {
            putExtra(AR_SEL_AREA_CODE, code)
        }
        // The result must be set before finish so the caller receives the code along with
        // RESULT_OK.
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
