/*
 * Glide-backed loader. load puts a URL into a weakly held ImageView using the options in Config.
 * The other methods use the shared Glide instance through the application context and report back
 * through RxJava Singles.
 */
package cn.dralatia.android.quuikit.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import io.reactivex.Single
import java.io.File
import java.lang.ref.WeakReference

class GlideImageLoader(
    private val refTarget: WeakReference<ImageView>?,
    private val context: Context,
    private val config: IImageLoader.Config
) : IImageLoader {

    override fun load(url: CharSequence) {
        // If no target was set or the view has been collected, nothing is loaded.
        val target = refTarget?.get() ?: return

        val builder = GlideApp.with(target)
            .load(url)
        config.fallback?.let { builder.fallback(it) }
        config.placeholder?.let { builder.placeholder(it) }
        config.error?.let { builder.error(it) }

        // dontAnimate and dontTransform are applied only when their flags are true.
        val transformOptions =
            if (config.dontAnimate) {
                builder.dontAnimate()
            } else {
                builder
            }
        val finallyOptions =
            if (config.dontTransform) {
                transformOptions.dontTransform()
            } else {
                transformOptions
            }

        finallyOptions.into(target)
    }

    override fun getDiskCacheSize(): Long {
        return CustomAppGlideModule.diskCacheSize(context)
    }

    override fun clearDiskCacheSize(): Single<Boolean> {
        // This runs on the subscribing thread. Glide requires the disk cache to be cleared off the
        // main thread, so subscribe on a background scheduler.
        return Single.create { emitter ->
            try {
                GlideApp.get(context).clearDiskCache()
                emitter.onSuccess(true)
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    override fun getBitmap(url: String): Single<Bitmap> {
        return Single.create { emitter ->
            try {
                // submit().get() blocks until the bitmap is ready, so this must not be subscribed
                // on the main thread either. Load failures go to onError.
                val bitmap = GlideApp.with(context).asBitmap().load(url).submit().get()
                emitter.onSuccess(bitmap)
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }

    override fun getFile(url: String): Single<File> {
        return Single.create { emitter ->
            try {
                // Same blocking pattern, emitting the downloaded file for the URL.
                val file = GlideApp.with(context).asFile().load(url).submit().get()
                emitter.onSuccess(file)
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }
    }
}
