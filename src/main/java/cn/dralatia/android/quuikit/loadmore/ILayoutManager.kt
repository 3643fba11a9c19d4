/*
 * Abstraction that reports whether a list is scrolled to its bottom.
 */
package cn.dralatia.android.quuikit.loadmore

interface ILayoutManager {
    val isOnBottom: Boolean
}
