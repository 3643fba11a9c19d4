/*
 * Renders an immutable State into an inflated auth_picker layout: setState assigns it, and the
 * observable delegate then calls render. Taps on btn_add run the callback registered through
 * itemClick.
 */
package cn.dralatia.filoink.account_module.auth.component

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import kotlinx.android.synthetic.main.auth_picker.view.*
import kotlin.properties.Delegates

class Picker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                       defStyleAttr: Int = 0) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    data class State(
        val title: String = "",
        val url: String = "",
        val showDivider: Boolean = true,
    )

    /**
     * Fires after every assignment, even of an equal State, but not for the default value, so the
     * views stay unfilled until setState first runs.
     */
    private var _state: State by Delegates.observable(State()) { _, _, _ -> render() }
    private var itemClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.auth_picker, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        btn_add.setOnClickListener {
            itemClick?.invoke()
        }
    }

    private fun render() {
        tv_title.text = _state.title
        // With an empty url the image step is skipped, so iv_image keeps any earlier image.
        if (_state.url.isNotEmpty()) {
            iv_image.render(_state.url)
        }
        divider.ifShow { _state.showDivider }
    }

    fun setState(state: State) {
        _state = state
    }

    fun itemClick(listener: (() -> Unit)) {
        itemClick = listener
    }
}
