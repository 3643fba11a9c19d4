/*
 * Image loading contract. Config holds optional drawable resource ids and two flags; null or false
 * leaves an option unset.
 */
package cn.dralatia.android.quuikit.imageloader

import android.graphics.Bitmap
import io.reactivex.Single
import java.io.File

interface IImageLoader {

    data class Config(
        val fallback: Int? = null,
        val placeholder: Int? = null,
        val error: Int? = null,
        val dontAnimate: Boolean = false,
        val dontTransform: Boolean = false
    )

    fun load(url: CharSequence)

    /**
     * Size in bytes; FakeImageLoader returns -1.
     */
    fun getDiskCacheSize(): Long

    fun clearDiskCacheSize(): Single<Boolean>

    fun getBitmap(url: String): Single<Bitmap>

    fun getFile(url: String): Single<File>
}
