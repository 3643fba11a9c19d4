/*
 * bind creates a four-field adapter with items 0..3 but does not initialize it. update(6) swaps in
 * 0..5, which gives six fields.
 */
package cn.dralatia.android.quuikit.authcode

/**
 * 创建默认的 [AuthCodeAdapter]
 * */
fun AuthCodeWidget.bind(): AuthCodeAdapter {
    return AuthCodeAdapter(this, (0..3).toList())
}

/**
 * 更新布局
 * */
fun AuthCodeWidget.update(count: Int) {
    getAdapter().update((0 until count).toList())
}
