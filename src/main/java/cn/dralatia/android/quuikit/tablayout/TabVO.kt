/*
 * Marker interface for the items a tab adapter holds; it declares no members.
 */
package cn.dralatia.android.quuikit.tablayout

interface TabVO
