/*
 * Shows an account's verification label and, optionally, a status icon inside the inflated
 * auth_view layout. Callers push a State through bindState. Each assignment to the observed state
 * property re-runs render, which reads the type and status to pick the coloured title and the
 * icon.
 */
package cn.dralatia.filoink.account_module.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R
import cn.dralatia.filoink.constants.AuthStatus
import cn.dralatia.filoink.constants.AuthType

import kotlin.properties.Delegates

class AuthView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The observer fires only on assignment, so the initial TYPE_NONE state is never rendered. The
     * views keep their layout defaults until bindState is first called.
     */
    private var state: State by Delegates.observable(State(type = AuthType.TYPE_NONE, status = AuthStatus.DEFAULT)) { _, _, _ ->
        render()
    }

    init {
        // Inflating with this as parent attaches the layout's children, which render later looks
        // up by id.
        View.inflate(context, R.layout.auth_view, this)
    }

    fun bindState(state: State) {
        this.state = state
    }

    private fun render() {
        // When showIcon is false the image view is left as it was, neither hidden nor cleared.
        if (state.showIcon) {
            findViewById<ImageView>(R.id.fl_input_widget_icon).setImageResource(getIcon(state))
        }
        findViewById<TextView>(R.id.tv_txt).text = getTitle(state)
    }

    private fun getTitle(state: State): CharSequence {
       return when {
            // Only a passed check gets the green label (person 1, company 3, as AuthStatus says);
            // any other status, or a type other than TYPE_PERSON or TYPE_COMPANY, shows the grey fallback.
            state.type == AuthType.TYPE_PERSON && state.status == AuthStatus.Person.AUTH_SUCCEED -> QuSpan.Builder().append("个人认证").setColor(Color.parseColor("#25AB4C")).create().richTxt()
            state.type == AuthType.TYPE_COMPANY && state.status == AuthStatus.Company.AUTH_SUCCEED -> QuSpan.Builder().append("企业认证").setColor(Color.parseColor("#25AB4C")).create().richTxt()
            else -> QuSpan.Builder().append("未认证").setColor(Color.parseColor("#888888")).create().richTxt()
        }
    }

    private fun getIcon(state: State): Int {
        // Picks by status alone, ignoring type: status 2 gives pic_statuspage3, and every other
        // value gives pic_statuspage4.
        return when(state.status) {
            2 -> R.drawable.pic_statuspage3
            else -> R.drawable.pic_statuspage4
        }
    }

    data class State(val type: Int, val status: Int, val showIcon: Boolean = true)
}
