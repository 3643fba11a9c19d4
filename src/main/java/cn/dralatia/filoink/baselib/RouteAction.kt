/*
 * Declares four string markers, each starting with "@", naming route actions.
 */
package cn.dralatia.filoink.baselib

const val BIND_EMAIL = "@bind_email"
const val RESET_PWD = "@reset_pwd"
const val REGISTER = "@register"
const val NONE = "@null"
