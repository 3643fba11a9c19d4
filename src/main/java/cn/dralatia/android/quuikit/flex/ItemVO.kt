/*
 * Marker type for flex items; delegates tell items apart through isForViewType.
 */
package cn.dralatia.android.quuikit.flex

interface ItemVO {
}
