/*
 * Compound input row inflated from auth_input, made of a title, an edit field and a divider.
 * Assigning a State through setState re-renders all three. The render overloads write the views
 * directly and leave the stored state untouched. Text-change callbacks run through an RxBinding
 * subscription held in a composite, which is cleared when the view detaches.
 */
package cn.dralatia.filoink.account_module.auth.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.widget.textChanges

import cn.dralatia.filoink.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.auth_input.view.*

import kotlin.properties.Delegates

class Input @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class State(
        val title: String,
        val hint: String,
        val def: String? = null,
        val showDivider: Boolean = true,
        val editable: Boolean = true
    )

    /**
     * Every assignment re-renders, even when the new State equals the old one. The initial empty
     * State is never rendered, because the observer only fires on assignment.
     */
    private var _state by Delegates.observable(
        State("", "")
    ) { _, _, _ ->
        render()
    }

    private val disposables = CompositeDisposable()

    private var onTextChange: ((String) -> Unit)? = null

    private var di: Disposable? = null

    private fun render() {
        tv_title.text = _state.title
        et_input.hint = _state.hint
        // setText feeds the text-change stream, so a callback registered through textChange also
        // receives text coming from State.def.
        et_input.setText(_state.def)
        et_input.isFocusable = _state.editable
        divider.ifShow { _state.showDivider }
    }

    init {
        View.inflate(context, R.layout.auth_input, this)
    }

    fun setState(state: State) {
        _state = state
    }

    fun textChange(block: (String) -> Unit) {
        // Any earlier subscription is disposed first. The new subscription reads onTextChange on
        // each emission, so the block assigned just after subscribing gets later edits.
        di?.dispose()
        di = et_input.textChanges().map { it.toString() }.subscribe {
            onTextChange?.invoke(it)
        }.disposeOnClear()
        onTextChange = block
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear, not dispose, keeps the composite reusable. textChange must still be called again
        // after reattaching for callbacks to resume.
        disposables.clear()
    }

    private fun View.ifShow(predicate: () -> Boolean) {
        visibility = if (predicate()) View.VISIBLE else View.GONE
    }

    private fun <T : Disposable> T.disposeOnClear(): T {
        disposables.add(this)
        return this
    }

    fun render(title: String, hint: String, editable: Boolean, showDivider: Boolean, content: String?) {
        tv_title.text = title
        et_input.hint = hint
        et_input.setText(content)
        et_input.isFocusable = editable
        divider.ifShow { showDivider }
    }

    fun getInputText(): String = this.et_input.text.toString()

    fun getEditText(): EditText = this.et_input

    fun removeTextChangeListener() {
        this.di?.dispose()
        this.onTextChange = null
    }

    /**
     * Takes the text from inputStr and ignores State.def; this does not update _state.
     */
    fun render(viewModel: State, inputStr: String?) {
        val title = viewModel.title
        val showDivider = viewModel.showDivider
        val editable = viewModel.editable
        this.render(title, viewModel.hint, editable, showDivider, inputStr)
    }
}
