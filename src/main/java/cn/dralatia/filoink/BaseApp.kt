/*
 * Sets up the app's shared services once, when the process starts. It also keeps the application
 * instance and a main-thread handler for static use. The HTTP client is built here with the
 * backend address from baseUrl(), the logging interceptor and the token interceptor.
 */
package cn.dralatia.filoink

import android.app.Application
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.RouterConfig
import cn.dralatia.filoink.baselib.http.token.TokenInterceptorFactory
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.net.HttpLoggerInterceptorFactory
import cn.dralatia.filoink.net.QuClient
import cn.dralatia.filoink.net.QuClientConfig
import cn.dralatia.filoink.pay.PayManager
import cn.dralatia.filoink.splash.SKinHelper
import com.blankj.utilcode.util.Utils

class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // INSTANCE is set before any other setup step, so code that runs during those steps can
        // already read it.
        INSTANCE = this
        Utils.init(this)
        SpfDelight.INSTANCE.initialize(this)
        // The router only knows the routes of the modules listed here.
        Router.initialize(RouterConfig(this, modules = listOf("app", "media_module")))
        // baseUrl() is read once, at this point, so a change to the setting after start-up does
        // not reach the client.
        QuClient.INSTANCE.initialize(
            QuClientConfig.Builder(this)
                .setBasrUrl(baseUrl())
                .setLoggerInterceptor(HttpLoggerInterceptorFactory.INSTANCE.get())
                .setTokenInterceptor(TokenInterceptorFactory.INSTANCE.get())
                .build()
        )
        PayManager.init(this)
        SKinHelper.initSkin()
    }

    /**
     * The backend's address is a setting: the manifest's meta-data, which the system property
     * of the same name overrides (a test or a run points it at its own server).
     */
    private fun baseUrl(): String {
        val meta = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        // When the system property is set it wins, and the manifest meta-data value is not read.
        return System.getProperty(KEY_BASE_URL) ?: meta.getString(KEY_BASE_URL).orEmpty()
    }

    companion object {
        const val KEY_BASE_URL = "filoink.baseUrl"

        /**
         * Reading INSTANCE before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: BaseApp
            private set

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * The runnable is always posted to the main looper, even from the main thread, so it runs
         * later and not inline; a delay of 0 queues it at once.
         */
        fun runOnUIThread(runnable: Runnable, delayMs: Long = 0) {
            mainHandler.postDelayed(runnable, delayMs)
        }
    }
}
