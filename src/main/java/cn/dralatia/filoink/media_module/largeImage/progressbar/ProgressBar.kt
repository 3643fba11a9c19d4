/*
 * Inflates a progress row with an info text and a cancel icon, and callers drive it by passing
 * State values to setState. Handlers given to start and cancel are stored and run from click
 * listeners wired in onFinishInflate. A tap on the info text runs the start handler only while the
 * last state set was not DOWNLOADING.
 */
package cn.dralatia.filoink.media_module.largeImage.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import cn.dralatia.filoink.media_module.R

class ProgressBar : ConstraintLayout {
    sealed class State {
        class IDLE(
            val title: String = "查看原图"
        ) : State()

        class DOWNLOADING(val progress: Float) : State()

        object SUCCEED : State()

        object FAILED : State()
    }

    private var onStart: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * Mirrors whether the last setState call was DOWNLOADING, so repeated taps on the info text
     * cannot restart a running download.
     */
    private var downloading = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        View.inflate(context, R.layout.preview_image_progressbar, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<TextView>(R.id.tv_info).setOnClickListener {
            if (!downloading) onStart?.invoke()
        }

        findViewById<AppCompatImageView>(R.id.btn_cancel).setOnClickListener {
            onCancel?.invoke()
        }
    }

    fun setState(state: State) {
        downloading = state is State.DOWNLOADING
        when (state) {
            is State.IDLE -> {
                findViewById<TextView>(R.id.tv_info).isVisible = true
                findViewById<TextView>(R.id.tv_info).text = state.title
                findViewById<AppCompatImageView>(R.id.btn_cancel).isVisible = false
            }

            is State.DOWNLOADING -> {
                findViewById<TextView>(R.id.tv_info).isVisible = true
                // Progress is a fraction: 0.456 becomes 45.6, which toInt truncates to 45%.
                findViewById<TextView>(R.id.tv_info).text = "${(state.progress * 100).toInt()}%"
                findViewById<AppCompatImageView>(R.id.btn_cancel).isVisible = true
            }

            is State.SUCCEED -> {
                // Hides the whole widget, and no branch makes it visible again, so a later IDLE or
                // DOWNLOADING only updates hidden children.
                this.isVisible = false
            }

            else -> {}// ignore
        }
    }

    fun start(block: () -> Unit) {
        onStart = block
    }

    fun cancel(block: () -> Unit) {
        onCancel = block
    }
}
