/*
 * Default delegate: inflates the bundled toast layout and writes the config text into its tv_title
 * TextView.
 */
package cn.dralatia.android.quuikit.toast

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.dralatia.android.quuikit.R

class StandardDelegate : BaseDelegate() {
    override fun onCreateView(inflater: LayoutInflater): View {

       return  inflater.inflate(R.layout.toast_delegate_default,null)

    }

    override fun onBindView(view: View, data: SweetToast.Config) {

        // !! throws NullPointerException if the layout lacks tv_title.
        val textView = view.findViewById<TextView>(R.id.tv_title)!!
        textView.text = data.text
    }

}
