/*
 * Builder-made facade that forwards every IImageLoader call to a delegate. The builder collects an
 * ImageView target and an immutable Config, and create turns them into the delegate.
 */
package cn.dralatia.android.quuikit.imageloader

import android.content.Context
import android.widget.ImageView
import java.lang.ref.WeakReference

class QuImageLoader private constructor(delegate: IImageLoader) : IImageLoader by delegate {
    class Builder(val context: Context) {
        var refTarget: WeakReference<ImageView>? = null
            private set

        /**
         * Each setter below replaces config with a copy, so later calls never change a Config
         * already handed to a loader.
         */
        var config = IImageLoader.Config()
            private set
        var imageLoader: IImageLoader = FakeImageLoader()

        /**
         * Only a weak reference is kept, so the loader does not keep the view alive.
         */
        fun setTarget(target: ImageView) = apply {
            this.refTarget = WeakReference(target)
        }

        fun setImageLoader(loader: IImageLoader) = apply {
            this.imageLoader = loader
        }

        fun setPlaceholder(placeholder: Int?) = apply {
            this.config = config.copy(placeholder = placeholder)
        }

        fun setError(error: Int?) = apply {
            this.config = config.copy(error = error)
        }

        fun setFallback(fallback: Int?) = apply {
            this.config = config.copy(fallback = fallback)
        }

        fun dontTransform(dontTransform: Boolean) = apply {
            this.config = config.copy(dontTransform = dontTransform)
        }

        fun dontAnimate(dontAnimate: Boolean) = apply {
            this.config = config.copy(dontAnimate = dontAnimate)
        }

        /**
         * Builds a GlideImageLoader from the target, the application context and the current
         * config, then wraps it.
         */
        fun create(): QuImageLoader {
            imageLoader =
                GlideImageLoader(refTarget, context.applicationContext, this.config)
            return QuImageLoader(this)
        }
    }

    private constructor(builder: Builder) : this(builder.imageLoader)
}
