/*
 * Declares an empty interface, so implementers take on no members.
 */
package cn.dralatia.android.qumvvmlite

interface Action
