/*
 * Diff hooks for list items. With the defaults, no two items ever match, so every update replaces
 * rows instead of changing them.
 */
package cn.dralatia.android.quuikit.sweetadapter

/**
 * describe: 标准vo
 */
interface ItemVO {
    /**
     * 比这两个对象是否相同
     * 示例:如果是bean类可以比较他们的id字段
     */
    fun areItemsTheSame(oldItem: ItemVO): Boolean = false

    /**
     * 如果非内容相同则回走change,通过change来triger更新
     */
    fun areContentsTheSame(oldItem: ItemVO): Boolean = false
    fun getChangePayload(oldItem: ItemVO): Any? = emptyList<Any>()
}
