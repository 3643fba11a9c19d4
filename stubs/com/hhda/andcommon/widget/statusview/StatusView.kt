// Stand-in for andcommon's StatusView (not served by any registry): a FrameLayout whose children are
// the content, switched with a loading spinner, an empty message or an error message (tap to retry).
package com.hhda.andcommon.widget.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Status { CONTENT, LOADING, EMPTY, ERROR }

    var status = Status.CONTENT
        private set

    private val loadingView by lazy {
        ProgressBar(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
    }
    private val messageView by lazy {
        TextView(context).also {
            it.gravity = Gravity.CENTER
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun showContent() = switchTo(Status.CONTENT)

    fun showLoading() = switchTo(Status.LOADING)

    fun showEmpty(message: CharSequence = "暂无数据") {
        messageView.text = message
        messageView.setOnClickListener(null)
        switchTo(Status.EMPTY)
    }

    fun showError(message: CharSequence = "加载失败，点击重试", onRetry: (() -> Unit)? = null) {
        messageView.text = message
        messageView.setOnClickListener(onRetry?.let { retry -> OnClickListener { retry() } })
        switchTo(Status.ERROR)
    }

    private fun switchTo(target: Status) {
        status = target
        // Touching both lazy views adds them on first use.
        val loading: View = loadingView
        val message: View = messageView
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                child === loading -> if (target == Status.LOADING) VISIBLE else GONE
                child === message -> if (target == Status.EMPTY || target == Status.ERROR) VISIBLE else GONE
                else -> if (target == Status.CONTENT) VISIBLE else GONE
            }
        }
    }
}
