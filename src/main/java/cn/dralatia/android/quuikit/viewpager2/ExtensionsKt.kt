/*
 * Creates a ViewPager2Adapter, forwards list updates only to that adapter type and registers a
 * page callback.
 */
package cn.dralatia.android.quuikit.viewpager2

import androidx.viewpager2.widget.ViewPager2

/**
 * desc :创建适配器
 * param[orientation] 滑动方向 默认horizontal
 */
fun ViewPager2.bind(orientation: Int = ViewPager2.ORIENTATION_HORIZONTAL): ViewPager2Adapter {
    return ViewPager2Adapter(this, orientation)
}

/**
 * desc :更新视图数据
 * param[newItems] 新数据列表
 */
fun ViewPager2.update(
    newItems: List<ItemVO>
) {
    (adapter as? ViewPager2Adapter)?.update(newItems)

}

fun ViewPager2._registerOnPageChangeCallback(action: (OnPageChangeCallbackImpl.() -> Unit)?) {
    // A callback is registered even when action is null, and it then has no handlers.
    registerOnPageChangeCallback(OnPageChangeCallbackImpl().apply { action?.invoke(this) })
}
