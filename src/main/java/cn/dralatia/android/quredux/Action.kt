/*
 * Marker interface with no members; Async implements it, so each load state is also an Action.
 */
package cn.dralatia.android.quredux

interface Action
