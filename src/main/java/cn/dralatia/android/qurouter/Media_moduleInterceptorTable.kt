/*
 * Adds the media module's LoggerInterceptor to the shared Router as a global interceptor.
 */
package cn.dralatia.android.qurouter

class Media_moduleInterceptorTable : InterceptorTable{
    override fun register() {
        Router.instance.run {
            addGlobalInterceptor(cn.dralatia.filoink.media_module.LoggerInterceptor())
        }
    }
}
