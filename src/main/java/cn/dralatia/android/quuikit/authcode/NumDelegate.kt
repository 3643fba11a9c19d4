/*
 * Default delegate. It inflates auth_code_default without attaching it, because the widget adds
 * the view itself. The widget's cast requires the layout's root to be an EditText.
 */
package cn.dralatia.android.quuikit.authcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.R

/**
 * 文本代理
 * */
class NumDelegate : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
        return inflater.inflate(R.layout.auth_code_default, parent, false)
    }

    override fun onBindView(view: View, data: Int) {

    }
}
