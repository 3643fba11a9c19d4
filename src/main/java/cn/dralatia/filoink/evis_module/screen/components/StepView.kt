/*
 * A step card: init inflates its layout and tints the "view" child with the main color at 10%
 * alpha, and setState copies a State's title and optional content into two text views.
 */
package cn.dralatia.filoink.evis_module.screen.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.filoink.R

import com.blankj.utilcode.util.ColorUtils

class StepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    data class State(val title: String) {
        /**
         * Declared in the body, so content is outside equals, hashCode and copy, and stays null
         * unless set after construction. A null content shows tv_content empty.
         */
        var content: CharSequence? = null
    }

    init {
        inflate(context, R.layout.forensics_screen_record_components_step, this)
        findViewById<View>(R.id.view)
            .setBackgroundColor(
                ColorUtils.setAlphaComponent(
                    ColorUtils.getColor(
                        R.color.mainColor
                    ), 0.1f
                )
            )
    }

    fun setState(state: State) {
        findViewById<TextView>(R.id.tv_title).text = state.title

        findViewById<TextView>(R.id.tv_content).text = state.content
    }
}
