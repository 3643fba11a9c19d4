/*
 * Glide setup for the app. It lets Glide decode SVG input streams and show them as
 * PictureDrawable. It also puts the disk cache in a private folder, whose size diskCacheSize can
 * report.
 */
package cn.dralatia.android.quuikit.imageloader

import android.content.Context
import android.graphics.drawable.PictureDrawable
import cn.dralatia.android.quuikit.imageloader.svg.SvgDecoder
import cn.dralatia.android.quuikit.imageloader.svg.SvgDrawableTranscoder
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import java.io.File
import java.io.InputStream

@GlideModule
class CustomAppGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // register sets the SVG to PictureDrawable transcoder, and append adds the InputStream to
        // SVG decoder after Glide's built-in decoders.
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // 设置内置私有存储空间
        builder.setDiskCache(InternalCacheDiskCacheFactory(context.applicationContext,
            CACHE_PATH, MAX_CACHE_SIZE))
    }

    /**
     * Returning false stops Glide from also reading modules declared in the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    companion object {
        @Suppress("MagicNumber")
        private const val CACHE_PATH = "image-cache"
        /**
         * 100 * 1024 * 1024 = 104857600 bytes.
         */
        private const val MAX_CACHE_SIZE = 100 * 1024 * 1024L // 100m

        /**
         * Measures the same folder the disk cache writes to, under the app cache directory.
         */
        fun diskCacheSize(context: Context): Long {
            return getSizeOfDir(File(context.cacheDir, CACHE_PATH))
        }
    }
}
