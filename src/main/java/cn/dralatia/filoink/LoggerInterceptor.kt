package cn.dralatia.filoink

/**
 * The route logger of the app module is the account module's one.
 */
typealias LoggerInterceptor = cn.dralatia.filoink.account_module.LoggerInterceptor
