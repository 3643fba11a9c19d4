/*
 * Settings for RouterProxy.init: application context, debug flag and module names.
 */
package cn.dralatia.android.qurouter

import android.app.Application

data class RouterConfig(val context: Application, val isDebug: Boolean = true, val modules: List<String>)
