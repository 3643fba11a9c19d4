/*
 * Marker interface with no members, used as the bound for every State type.
 */
package cn.dralatia.android.qumvvmlite.viewmodel

interface IState
