/*
 * Marker type with no members; any item class can implement it.
 */
package cn.dralatia.android.quuikit.indicator

interface IndicatorVO
