/*
 * No-op loader: load does nothing, the cache size is -1, and every Single fails with a bare
 * Throwable.
 */
package cn.dralatia.android.quuikit.imageloader

import android.graphics.Bitmap
import io.reactivex.Single
import java.io.File

class FakeImageLoader : IImageLoader {
    override fun load(url: CharSequence) {
    }

    override fun getDiskCacheSize(): Long {
        // -1 marks that no cache size is known.
        return -1L
    }

    override fun clearDiskCacheSize(): Single<Boolean> {
        return Single.error(Throwable())
    }

    override fun getBitmap(url: String): Single<Bitmap> {
        return Single.error(Throwable())
    }

    override fun getFile(url: String): Single<File> {
        return Single.error(Throwable())
    }
}
