/*
 * Hosts three fragments in a paged container under a bottom navigation bar and keeps both in step
 * with the view model. A tab tap goes to the view model as a menu id, becomes a new page index in
 * state, and the index subscription then moves the page and the highlighted tab. New intents take
 * the same route through the view model. A separate subscription on the update check result may
 * show an update dialog, whose buttons either record the version as ignored or start the package
 * download.
 */
package cn.dralatia.filoink.main

import android.content.Intent
import cn.dralatia.android.quuikit.page.QuPage
import cn.dralatia.android.quuikit.page.bind
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.profile.ProfileFragment
import cn.dralatia.filoink.baselib.dto.LastReleaseInfo
import cn.dralatia.filoink.biz.update.DownloadApkLoading
import cn.dralatia.filoink.biz.update.ReleaseRepo
import cn.dralatia.filoink.biz.update.UpdateDialogView
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.BaseFragment
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.evis_module.evis.EvidenceListFragment
import cn.dralatia.filoink.evis_module.homepage.HomePageFragment
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : BaseActivity() {

    private val vm: MainVM by viewModel()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        vm.onNewIntent(intent)
    }

    override fun getLayoutRes(): Int = R.layout.activity_main

    override fun initWidget() {
        // The list order must match the index mapping in MainState.itemId and MainVM.onTabSelect,
        // so that index 0 is home, 1 is evidences and 2 is profile.
        findViewById<QuPage>(R.id.qu_page).bind(listOf<BaseFragment>(
                HomePageFragment(),
                EvidenceListFragment(),
                ProfileFragment()
        ), supportFragmentManager)
                .initialize()

        findViewById<BottomNavigationView>(R.id.bottom_navi)
                .setOnNavigationItemSelectedListener {
                    vm.onTabSelect(it.itemId)
                    // Returning true lets the bottom bar show the tapped item as selected.
                    true
                }
    }

    override fun observeVM() {
        // Fires when pageIndex changes, whether from a tab tap or from a new intent.
        vm.selectSubscribe(this, MainState::pageIndex) {
            findViewById<QuPage>(R.id.qu_page).setCurrent(it)
            findViewById<BottomNavigationView>(R.id.bottom_navi)
                    .selectedItemId = withState(vm) { state -> state.itemId }
        }

        // UniqueOnly with a fixed key keeps a result that was already delivered from showing the
        // dialog again when the activity is recreated.
        vm.selectSubscribe(this, MainState::updateInfo, UniqueOnly("updateInfo")) {
            it.isSuccess(this::checkAPKUpdate)
        }
    }

    private fun checkAPKUpdate(updateInfo: LastReleaseInfo) {
        if (ReleaseRepo.shouldShowDialog(updateInfo)) {
            UpdateDialogView.showDialog(
                    this,
                    updateInfo.releaseMessage,
                    updateInfo.isForce,
                    { vm.ignoreUpdate(updateInfo.version) }
            ) {
                showDownloadApkDialog(updateInfo.pkgUrl)
            }
        }
    }

    private fun showDownloadApkDialog(pkgUrl: String) {
        DownloadApkLoading.showDialog(this, pkgUrl, this)
    }

    companion object {
        const val PATH = "main"
    }
}
