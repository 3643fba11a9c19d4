/*
 * Adapts TextWatcher to a single lambda: only afterTextChanged is forwarded, with the edited text,
 * while the before and during callbacks do nothing.
 */
package cn.dralatia.android.quuikit.authcode

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher 的实现类
 *
 * @property afterTextChanged 文本改变后的回调
 */
class TextWatcherImpl(private val afterTextChanged: (Editable) -> Unit) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        afterTextChanged.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

}
