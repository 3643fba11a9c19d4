package cn.dralatia.filoink.baselib.listview

import android.os.SystemClock
import android.view.View

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Item binder whose clicks come through onQuickClick / onChildQuickClick, dropping any click that
 * follows the last one within [interval] ms, so a double tap opens one screen, not two.
 */
abstract class BaseQuickClickBinder<T, VH : BaseViewHolder>(private val interval: Long = 500) :
    BaseItemBinder<T, VH>() {

    /**
     * null until the first click, so the first click always passes.
     */
    private var lastClickAt: Long? = null

    override fun onClick(holder: VH, view: View, data: T, position: Int) {
        if (pass()) onQuickClick(holder, view, data, position)
    }

    override fun onChildClick(holder: VH, view: View, data: T, position: Int) {
        if (pass()) onChildQuickClick(holder, view, data, position)
    }

    open fun onQuickClick(holder: VH, view: View, data: T, position: Int) {}

    open fun onChildQuickClick(holder: VH, view: View, data: T, position: Int) {}

    private fun pass(): Boolean {
        // elapsedRealtime does not jump when the wall clock is changed.
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        // One timestamp covers both item and child clicks. With the default 500, a child click 300
        // ms after an item click is dropped, and a dropped click does not move lastClickAt.
        if (last != null && now - last < interval) return false
        lastClickAt = now
        return true
    }
}
