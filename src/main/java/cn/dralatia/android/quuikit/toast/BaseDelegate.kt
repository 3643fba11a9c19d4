/*
 * Defines toast view hooks, called in order: create the view, adjust it once, then bind config
 * data.
 */
package cn.dralatia.android.quuikit.toast

import android.view.LayoutInflater
import android.view.View

abstract class BaseDelegate {

    abstract fun onCreateView(inflater: LayoutInflater): View

    open fun onViewCreated(view: View) {

    }

    abstract fun onBindView(view: View, data: SweetToast.Config)

}
