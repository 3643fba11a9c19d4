/*
 * A titled multi-line text field capped at `CommonRes.maxContentLength` characters. Each text
 * change updates the count label, then passes the string to the callback set by `contentChanged`.
 * `setState` stores the `State` and re-renders the title, hint, text and editability. The text
 * subscription is held in a `CompositeDisposable`: it is made in `onFinishInflate`, cleared on
 * detach, and rebuilt on reattach only when the container is empty.
 */
package cn.dralatia.filoink.baselib.components.form

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.filoink.baselib.R
import com.blankj.utilcode.util.StringUtils
import com.dralatia.res_lib.CommonRes
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates

class FLMultiTextFormWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IFormInput {
    private val disposables = CompositeDisposable()


    init {
        inflate(context, R.layout.component_fl_form_multi_text, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Filters also apply to `setText`, so state content longer than the limit is cut as well
        // as typed or pasted text.
        findViewById<EditText>(R.id.et_content).filters =
            arrayOf(InputFilter.LengthFilter(CommonRes.maxContentLength.toInt()))

        subscribeContent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach the subscription from `onFinishInflate` is present, so the size is 1
        // and none is added. After a detach has cleared it, the size is 0 and one is made.
        if (disposables.size() == 0) subscribeContent()
    }

    private fun subscribeContent() {
        // `textChanges` emits the current text on subscribe, so the count label is filled at once.
        findViewById<EditText>(R.id.et_content)
            .textChanges()
            .map { it.toString() }
            .subscribe { internalContentChanged(it) }
            .disposeOnClear()
    }

    /**
     * Clearing drops the text subscription; onFinishInflate does not run again, so
     * onAttachedToWindow subscribes anew when the widget is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }

    private var curState: IFormInput.State by Delegates.observable(
        IFormInput.State()
    ) { _, _, _ ->
        render()
    }

    private var onContentChanged: ((String) -> Unit)? = null

    override fun setState(state: IFormInput.State) {
        curState = state
    }

    internal fun render() {
        findViewById<TextView>(R.id.tv_title).text = curState.title
        findViewById<EditText>(R.id.et_content).setHint(curState.hint)
        // This emits through `textChanges`, so each `setState` also runs `internalContentChanged`
        // with the state's content.
        findViewById<EditText>(R.id.et_content).setText(curState.content)
        // With both focus flags off the field cannot take typing but still shows its text.
        findViewById<EditText>(R.id.et_content).isFocusable = curState.editable
        findViewById<EditText>(R.id.et_content).isFocusableInTouchMode = curState.editable
    }

    private fun internalContentChanged(content: String) {
        // For example, 12 characters with a limit of 500 fill `multi_text_count` with the Int 12
        // and the string "500".
        findViewById<TextView>(R.id.tv_txt_count).text = StringUtils.getString(
            R.string.multi_text_count,
            content.length,
            CommonRes.maxContentLength.toString()
        )
        onContentChanged?.invoke(content)
    }

    override fun contentChanged(block: (String) -> Unit) {
        onContentChanged = block
    }

    /**
     * Returns the same `Disposable`, so it can end a call chain.
     */
    private fun Disposable.disposeOnClear() = apply {
        disposables.add(this)
    }
}
