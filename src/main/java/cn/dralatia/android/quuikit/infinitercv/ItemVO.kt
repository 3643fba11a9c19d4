package cn.dralatia.android.quuikit.infinitercv

/**
 * By default every item compares as different, so DiffUtil replaces items rather than matching
 * them unless these are overridden.
 */
interface ItemVO {
    fun areItemsTheSame(oldItem: ItemVO): Boolean = false
    fun areContentsTheSame(oldItem: ItemVO): Boolean = false
    fun getChangePayload(oldItem: ItemVO): Any? = listOf<Any?>()
}
