/*
 * Marker interface with no members; it bounds the state type S in the view-model helpers.
 */
package cn.dralatia.android.mvvmlite

interface IState
