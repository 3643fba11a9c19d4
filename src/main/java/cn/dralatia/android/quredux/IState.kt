/*
 * Marker interface with no members that bounds the State type of stores.
 */
package cn.dralatia.android.quredux

interface IState
