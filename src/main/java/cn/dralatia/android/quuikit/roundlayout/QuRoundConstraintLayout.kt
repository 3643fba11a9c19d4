/*
 * Constraint layout clipped to a rounded outline whose radius comes from a State; binding a new
 * State replaces the outline provider.
 */
package cn.dralatia.android.quuikit.roundlayout

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.android.quuikit.RoundViewOutlineProvider
import cn.dralatia.android.quuikit.dp2px

import kotlin.properties.Delegates

class QuRoundConstraintLayout @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), IRoundLayout {

    /**
     * The observer fires only on assignment, so the initial value skips render; every bindState
     * triggers render, even with an equal State.
     */
    private var state: IRoundLayout.State by Delegates.observable(IRoundLayout.State(context.dp2px(2))) { _, _, _ ->
        render()
    }

    init {
        outlineProvider = RoundViewOutlineProvider(state.radius)
        clipToOutline = true
    }

    override fun bindState(state: IRoundLayout.State) {
        this.state = state
    }

    internal fun render() {
        // A bound radius is passed through dp2px here, while init uses the initial radius
        // unchanged.
        val px = context.dp2px(state.radius)
        outlineProvider = RoundViewOutlineProvider(px)
    }
}
