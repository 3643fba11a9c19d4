/*
 * Starts the update check as soon as the view model is created and stores each Async step in
 * state. It also turns tab ids and intent extras into the page index.
 */
package cn.dralatia.filoink.main

import android.content.Intent
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.R
import cn.dralatia.filoink.biz.update.ReleaseRepo
import cn.dralatia.filoink.common.mvrx.BaseViewModel

class MainVM(state: MainState)
    : BaseViewModel<MainState>(state) {

    private val repo: ReleaseRepo by lazy { ReleaseRepo() }

    init {
        // The result passes through Async states into updateInfo, and the activity subscribes to
        // that field.
        execute(repo.checkUpdate()) { copy(updateInfo = it) }
    }

    fun onTabSelect(itemId: Int) {
        // This reverses MainState.itemId, and any id it does not know selects home at index 0.
        val currentIndex = when (itemId) {
            R.id.navi_evidences -> 1
            R.id.navi_profile -> 2
            else -> 0
        }
        setState { copy(pageIndex = currentIndex) }
    }

    fun onNewIntent(intent: Intent) {
        // The pageNum extra is not range-checked here, so a value outside 0 to 2 makes itemId
        // throw.
        setState { copy(pageIndex = parse(intent, "pageNum")) }
    }

    fun ignoreUpdate(version: String) {
        repo.ignoreUpdate(version)
    }
}
