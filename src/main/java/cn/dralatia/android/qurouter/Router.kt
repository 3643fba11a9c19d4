/*
 * Holds one lazily created shared RouterProxy; a Router forwards every IRouter call to its given
 * proxy.
 */
package cn.dralatia.android.qurouter

class Router(routerProxy: IRouter) : IRouter by routerProxy {

    companion object {

        val instance: RouterProxy by lazy { RouterProxy() }

        /**
         * Renamed for the JVM because the instance property's getter already takes the name
         * getInstance.
         */
        @JvmName("instanceOf")
        fun getInstance(): RouterProxy = instance

        fun initialize(config: RouterConfig) = instance.init(config)
    }
}
