/*
 * A labelled text-input row that displays a title, hint and text from an IFormInput.State and
 * reports each edit of its EditText to one registered callback. Assigning a state re-renders every
 * child view, and the text subscription lives in a CompositeDisposable that is cleared on detach
 * and refilled on the next attach. Because render calls setText, a new state's content is also
 * emitted to the callback.
 */
package cn.dralatia.filoink.baselib.components.form

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.filoink.baselib.R
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates

class FLTextFormWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), IFormInput {

    private var onContentChanged: ((String) -> Unit)? = null

    /**
     * The observable delegate runs render after every assignment, including one equal to the
     * current state, so each setState rewrites all child views.
     */
    private var curState: IFormInput.State by Delegates.observable(IFormInput.State()) { _, _, _ ->
        render()
    }

    private val disposables = CompositeDisposable()

    init {
        inflate(context, R.layout.component_fl_form_text, this)
    }

    /**
     * Adds the subscription to the shared container so onDetachedFromWindow can dispose it; apply
     * returns the same Disposable.
     */
    private fun Disposable.disposeOnClear() = apply {
        this@FLTextFormWidget.disposables.add(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only runs when the widget is inflated from XML; a widget built in code first subscribes
        // in onAttachedToWindow.
        subscribeContent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The size check stops a second text watcher when onFinishInflate has already subscribed
        // and no detach has cleared it.
        if (disposables.size() == 0) subscribeContent()
    }

    private fun subscribeContent() {
        // textChanges emits the current text on subscribe, so the callback receives the existing
        // content immediately.
        findViewById<EditText>(R.id.et_content)
                .textChanges()
                .map { it.toString() }
                .subscribe { content -> onContentChanged?.invoke(content) }
                .disposeOnClear()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes the subscription but keeps the container usable, so onAttachedToWindow
        // subscribes the text watcher again on a later attach.
        disposables.clear()
    }

    internal fun render() {
        findViewById<TextView>(R.id.tv_title).text = curState.title
        findViewById<EditText>(R.id.et_content).hint = curState.hint
        // Replacing the text fires textChanges, so content set through setState reaches the
        // onContentChanged callback as well.
        findViewById<EditText>(R.id.et_content).setText(curState.content)
        findViewById<View>(R.id.divider).visibility = if (curState.showDivider) View.VISIBLE else View.GONE
        // Both focus flags are set together so a non-editable field cannot take focus from either
        // keys or touch.
        findViewById<EditText>(R.id.et_content).isFocusable = curState.editable
        findViewById<EditText>(R.id.et_content).isFocusableInTouchMode = curState.editable
    }


    override fun setState(state: IFormInput.State) {
        curState = state
    }

    override fun contentChanged(block: (String) -> Unit) {
        onContentChanged = block
    }


}
