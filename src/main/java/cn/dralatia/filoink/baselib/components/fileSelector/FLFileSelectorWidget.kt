/*
 * A clickable file-picker row. `setState` replaces the held `State`, and the observable delegate
 * answers with `render`, which sets the title and toggles the selector box and the name box with
 * `ifShow` on whether `State.name` is null. Taps on the box and on the `iv_link` icon both go to
 * the single callback stored by `itemClick`. Until `itemClick` is called, taps do nothing.
 */
package cn.dralatia.filoink.baselib.components.fileSelector

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.roundlayout.QuRoundConstraintLayout
import cn.dralatia.filoink.baselib.R
import kotlin.properties.Delegates

class FLFileSelectorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IFileSelector {
    private var itemClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.component_fl_file_selector, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<QuRoundConstraintLayout>(R.id.sel_container).setOnClickListener {
            itemClick?.invoke()
        }

        findViewById<AppCompatImageView>(R.id.iv_link).setOnClickListener {
            itemClick?.invoke()
        }
    }

    /**
     * Every assignment triggers `render`, even one with an equal `State`. The initial default is
     * never rendered, so the inflated layout shows as-is until the first `setState`.
     */
    private var curState: IFileSelector.State by Delegates.observable(
        IFileSelector.State()
    ) { _, _, _ -> render() }

    internal fun render() {
        findViewById<TextView>(R.id.tv_title).text = curState.title
        findViewById<QuRoundConstraintLayout>(R.id.sel_container).ifShow { curState.name == null }
        findViewById<ConstraintLayout>(R.id.name_container).ifShow { curState.name != null }
        curState.name?.let {
            findViewById<TextView>(R.id.tv_file_name).text = it
        }
    }

    override fun setState(state: IFileSelector.State) {
        curState = state
    }

    override fun itemClick(block: () -> Unit) {
        itemClick = block
    }
}
