/*
 * Adds four global interceptors to the shared Router when register runs. First come three
 * same-named LoggerInterceptor classes from different packages, written with full names to tell
 * them apart, then DevelopingInterceptor.
 */
package cn.dralatia.android.qurouter

import cn.dralatia.filoink.DevelopingInterceptor

class AppInterceptorTable : InterceptorTable {
    override fun register() {
        Router.instance.run {
            addGlobalInterceptor(cn.dralatia.filoink.account_module.LoggerInterceptor())
            addGlobalInterceptor(cn.dralatia.filoink.LoggerInterceptor())
            addGlobalInterceptor(cn.dralatia.filoink.evis_module.LoggerInterceptor())
            /** 开发者模式使能 */
            addGlobalInterceptor(DevelopingInterceptor())
        }
    }
}
