/*
 * Marker type for any status an adapter item can carry.
 */
package cn.dralatia.android.quuikit.statuslayout

interface StatusVO
