/*
 * A titled image tile that shows an optional image URL from an IImageSelector.State and forwards
 * taps on its rounded background to one registered callback. Assigning a state re-renders it, and
 * the layout is inflated in init, before onFinishInflate attaches the click listener.
 */
package cn.dralatia.filoink.baselib.components.imageSelector

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.android.quuikit.imageview.QuRoundImageView
import cn.dralatia.android.quuikit.roundlayout.QuRoundConstraintLayout
import cn.dralatia.filoink.baselib.R
import kotlin.properties.Delegates

class FLImageSelectorWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), IImageSelector {

    private var itemClick: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listener reads itemClick at tap time, so a callback registered after inflation still
        // fires.
        findViewById<QuRoundConstraintLayout>(R.id.round_bg).setOnClickListener { itemClick?.invoke() }
    }


    /**
     * Each assignment re-renders, even when the new state equals the old one.
     */
    private var curState: IImageSelector.State by Delegates.observable(IImageSelector.State()) { _, _, _ ->
        render()
    }

    init {
        inflate(context, R.layout.component_fl_image_selector, this)
    }

    internal fun render() {
        findViewById<TextView>(R.id.tv_title).text = curState.title
        // A null url leaves whatever image was rendered before in place.
        curState.url?.let {
            findViewById<QuRoundImageView>(R.id.iv_target).render(it)
        }
    }

    override fun setState(state: IImageSelector.State) {
        curState = state
    }

    override fun itemClick(block: () -> Unit) {
        itemClick = block
    }

}
