/*
 * Binds a lifecycle owner to ForensicsPhotoUploadService and exposes its binder once connected. It
 * unbinds automatically when the owner reaches ON_DESTROY. Call bindService first. binder stays
 * null until onServiceConnected runs, and then the listener is notified. Starting and stopping the
 * service go through separate intent helpers.
 */
package cn.dralatia.filoink.evis_module.photo.camera

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class PicUploadServiceHelper : LifecycleObserver {

    private var mContext: Context? = null


    interface ServiceConnListener {
        fun afterConnected()
    }

    private var mBinder: ForensicsPhotoUploadService.MyBinder? = null

    private var mBindListener: ServiceConnListener? = null

    val binder: ForensicsPhotoUploadService.MyBinder?
        get() = mBinder

    private var serviceConn: ServiceConnection? = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {

        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The safe cast gives null if the binder is not a MyBinder. The listener is still
            // notified, so it should check binder for null.
            mBinder = service as? ForensicsPhotoUploadService.MyBinder
            mBindListener?.afterConnected()
        }
    }

    fun bindService(ctx: Context, lifecycleOwner: LifecycleOwner, li: ServiceConnListener?) {
        mContext = ctx
        mBindListener = li
        // Registering as an observer is what makes onDestroy run on the owner's ON_DESTROY.
        lifecycleOwner.lifecycle.addObserver(this)
        val intent = Intent(ctx, ForensicsPhotoUploadService::class.java)

        ctx.bindService(intent, serviceConn!!, Context.BIND_AUTO_CREATE)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The context is cleared first. The connection and listener are cleared only while
        // serviceConn is set, so a second ON_DESTROY does nothing.
        val ctx = mContext
        mContext = null
        serviceConn?.let {
            if (ctx != null) {
                // Errors thrown by unbinding, such as the service not being bound, are swallowed.
                try {
                    ctx.unbindService(it)
                } catch (tr: Throwable) {
                }
            }
            serviceConn = null
            mBindListener = null
        }
    }

    fun sendIntent(ctx: Context, intent: Intent) {
        intent.setClass(ctx, ForensicsPhotoUploadService::class.java)
        ctx.startService(intent)
    }

    fun stopService(ctx: Context) {

        val intent = Intent(ctx, ForensicsPhotoUploadService::class.java)
        ctx.stopService(intent)
        // Releases the repo at once through the binder, because stopService alone does not destroy
        // a service that still has a BIND_AUTO_CREATE binding.
        mBinder?.onDestroy()
    }
}
