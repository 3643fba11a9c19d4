/*
 * Horizontal row of one-character EditText fields for entering a code. The attached
 * AuthCodeAdapter decides how many fields exist. Each data change reaches render through the
 * registered observer, and render grows or trims the children and then rebinds them. A single text
 * watcher, shared by every field, moves focus to the first empty field. Once all fields are
 * filled, it joins them, invokes onComplete and clears the row. A shared key listener runs
 * delFocus.
 */
package cn.dralatia.android.quuikit.authcode

import android.content.Context
import android.database.DataSetObserver
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import cn.dralatia.android.quuikit.dp2px

/**
 * 验证码组件
 * */
class AuthCodeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // --- 当前的 Adapter 实例 ---
    private var currentAdapter: AuthCodeAdapter? = null

    // --- 收到观察者模式数据的回调 ---
    private val dataObserver = object : DataSetObserver() {

        override fun onChanged() {
            render()
        }
    }

    // --- 文本输入监听器 ---
    private val textWatcher = TextWatcherImpl {
        // One watcher serves all fields and cannot tell which one changed, so inputFocus scans for
        // the first empty field instead. Empty text is skipped, so the clearing done in reset and
        // delFocus does not re-run commit.
        if (it.isNotEmpty()) {
            inputFocus()
            commit()
        }
    }

    // --- 按键点击监听器 ---
    private val onKeyListener = OnKeyListenerAdapter {
        delFocus(it)
    }

    init {
        orientation = HORIZONTAL
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // The divider is a zero-height shape 10dp wide, shown only between children. At a density
        // of 3 that gives a 30px gap.
        dividerDrawable = GradientDrawable().apply {
            setSize(context.dp2px(10), 0)
        }
    }

    /**
     * 当输入完毕过后的回调
     * */
    private var onComplete: (String.() -> Unit)? = null

    /**
     * 设置 Adapter
     * */
    fun setAdapter(adapter: AuthCodeAdapter) {
        // Unregistering first stops a replaced adapter from re-rendering this widget. The notify
        // below renders synchronously through dataObserver.
        currentAdapter?.unregisterDataSetObserver(dataObserver)
        currentAdapter = adapter
        currentAdapter?.registerDataSetObserver(dataObserver)

        // --- 刷新数据 ---
        currentAdapter?.notifyDataSetChanged()
    }

    /**
     * 获取当前的 [AuthCodeAdapter]
     * */
    fun getAdapter(): AuthCodeAdapter {
        // This throws until setAdapter has run, so the update(count) extension needs an
        // initialized adapter.
        return currentAdapter.let {
            if (it != null) {
                return@let it
            }

            throw IllegalStateException("you must set adapter first")
        }
    }

    /**
     * 设置输入完毕过后的回调
     * */
    fun onComplete(block: (String.() -> Unit)?) {
        onComplete = block
    }

    /**
     * 渲染完整的布局
     * */
    private fun render() {

        // --- 刷新当前的数据 ---
        currentAdapter?.let { adapter ->

            // --- 获取要显示的条数 ---
            val itemCount = adapter.itemCount()

            // Example: 6 children and 4 items detaches the last 2. 4 children and 6 items adds 2
            // views, taken from the pool or newly created.
            if (childCount > itemCount) {
                detach(childCount - itemCount)
            } else {

                // --- 当前 ChildCount 数量不足,需要进行填充 ---
                val missing = itemCount - childCount
                for (index in 0 until missing) {
                    // Tags come from the position of the new child, so each field's tag is unique.
                    addEditText(adapter.getView(this, index), childCount)
                }
            }

            // Every child is rebound on each render, not only the newly added ones.
            for (index in 0 until itemCount) {
                val view = getChildAt(index)
                adapter.onBindView(view, adapter.getItem(index))
            }

            invalidate()
            requestLayout()
        }
    }

    /**
     * 裁剪末尾个 View
     * */
    private fun detach(count: Int) {
        // Children are trimmed from the end, so the leading fields keep their text. Each removed
        // view goes to the pool for later reuse.
        var index = childCount
        var remaining = count
        while (index > 0 && remaining > 0) {

            // --- 最后一个 Child ---
            val childAt = getChildAt(index - 1)

            // --- 添加缓存 ---
            currentAdapter?.cache(childAt)

            // --- 移除 ---
            removeView(childAt)

            index -= 1
            remaining -= 1
        }
    }

    /**
     * 添加一个 [EditText]
     *
     * @param tag 方便做一些逻辑处理
     * */
    private fun addEditText(view: View, tag: Int) {
        // The cast requires every delegate view to be an EditText.
        view as EditText
        // delFocus matches this tag to find the field the key event came from.
        view.tag = tag
        view.addTextChangedListener(textWatcher)
        view.setOnKeyListener(onKeyListener)
        // The length filter limits each field to one character.
        view.filters = arrayOf(InputFilter.LengthFilter(1))
        addView(view)
    }

    /**
     * 让第一个空的输入框获取焦点
     * */
    private fun inputFocus() {
        for (index in 0 until childCount) {
            val editText = getChildAt(index) as EditText

            // --- 当前为空 ---
            if (editText.text.isEmpty()) {
                editText.requestFocus()
                return
            }
        }
    }

    /**
     * 删除获取焦点,当用户输入内容框内容被清空的时候,回到上一个内容框
     * */
    private fun delFocus(target: View) {

        // With four fields: a key on an empty third field (index 2) clears index 1 and focuses it.
        // On a filled field, only that field is cleared. On an empty first field, it clears
        // itself.
        var index = childCount - 1
        while (index >= 0) {

            val editText = getChildAt(index) as EditText

            if (editText.tag == target.tag) {

                if (editText.text.isEmpty() && index >= 1) {

                    // --- 获取上一个状态 ---
                    val preEditText = getChildAt(index - 1) as EditText

                    // --- 清空之前状态 ---
                    preEditText.setText("")
                    preEditText.requestFocus()
                } else {

                    // --- 可能导致 [onTextChanged] 被触发 ---
                    editText.setText("")
                }
                return
            }

            index -= 1
        }
    }

    /**
     * 重置控件
     * */
    private fun reset() {

        for (index in 0 until childCount) {
            val child = getChildAt(index) as EditText
            child.setText("")
        }

        // Focus returns to the first field so the next code starts there.
        getChildAt(0).requestFocus()
    }

    /**
     * 提交修改
     * */
    private fun commit() {

        // The loop stops at the first empty field. For fields 1, 2, 3 and 4 the callback receives
        // "1234", then reset clears the row.
        val sb = StringBuilder()
        var able = true
        for (index in 0 until childCount) {
            val charSequence = (getChildAt(index) as EditText).text
            if (charSequence.isEmpty()) {
                able = false
                break
            }

            sb.append(charSequence)
        }

        if (able) {
            onComplete?.invoke(sb.toString())
            reset()
        }
    }
}
