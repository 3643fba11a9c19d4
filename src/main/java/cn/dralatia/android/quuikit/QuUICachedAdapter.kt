/*
 * Base adapter that pairs a DataSetObservable with a pool of at most 12 recycled views. Widgets
 * register observers and redraw when notifyDataSetChanged fires. They obtain views through
 * getView, which takes a pooled view before falling back to onCreateView. Removed views are handed
 * back through cache. A reused view never reaches onCreateView, so the position argument matters
 * only for new views.
 */
package cn.dralatia.android.quuikit

import android.database.DataSetObservable
import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pools

/**
 * 支持缓存 View 实例，使用示例详见:
 * @see cn.dralatia.android.quuikit.authcode.AuthCodeWidget
 */
abstract class QuUICachedAdapter<T> {

    /**
     * 支持缓存最大的 [android.view.View] 条数
     * */
    private val pools: Pools.Pool<View> = Pools.SimplePool<View>(12)
    private val dataSetObservable = DataSetObservable()

    // --- 注册监听器 ---
    fun registerDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.registerObserver(observer)
    }

    // --- 取消注册监听器 ---
    fun unregisterDataSetObserver(observer: DataSetObserver) {
        dataSetObservable.unregisterObserver(observer)
    }

    // --- 通知数据发生改变,并刷新所有的 Widget ---
    fun notifyDataSetChanged() {
        dataSetObservable.notifyChanged()
    }

    // --- 条目数量 ---
    abstract fun itemCount(): Int

    // --- 创建条目 View ---
    abstract fun onCreateView(parent: ViewGroup, position: Int): View

    // --- 绑定数据 ---
    abstract fun onBindView(view: View, data: T)

    // --- 从缓存当中取出条目 View ---
    fun getView(parent: ViewGroup, position: Int) =
        pools.acquire() ?: onCreateView(parent, position)

    // --- 将 View 添加到缓存当中 ---
    fun cache(view: View) {
        // Once 12 views are held, release drops the extra view. Releasing a view that is already
        // in the pool throws.
        pools.release(view)
    }
}
