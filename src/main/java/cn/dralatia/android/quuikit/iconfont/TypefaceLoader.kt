/*
 * Process-wide singleton that creates typefaces from assets. It keeps each one in a map keyed by
 * asset path, so views that ask for the same path share one Typeface.
 */
package cn.dralatia.android.quuikit.iconfont

import android.content.res.AssetManager
import android.graphics.Typeface

class TypefaceLoader private constructor(private val assets: AssetManager) {
    private val cache: HashMap<String, Typeface> = hashMapOf()


    fun getTypeface(path: String): Typeface {
        getAndCacheTypeface(path)
        return cache[path]
                ?: throw IllegalStateException("can not found typeface with path: $path")
    }

    private fun getAndCacheTypeface(path: String) {
        // The typeface is created only the first time a path is requested; later calls reuse the
        // cached one.
        cache[path] ?: run {
            val typeface = Typeface.createFromAsset(assets, path)
            cache[path] = typeface
        }
    }

    companion object {
        @Volatile
        private var loaderInstance: TypefaceLoader? = null

        /**
         * Double-checked locking. The AssetManager from the first call is kept, and the argument
         * of any later call is ignored.
         */
        fun instance(assets: AssetManager): TypefaceLoader {
            return loaderInstance ?: synchronized(this) {
                loaderInstance ?: TypefaceLoader(assets).also { loaderInstance = it }
            }
        }
    }
}
