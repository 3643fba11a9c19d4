/*
 * Starts from a new empty ViewDelegate.State and adds no behaviour of its own.
 */
package cn.dralatia.filoink.account_module.auth.complete

import android.app.Application

import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel

class ViewModel(
    application: Application
) : BaseViewModel<ViewDelegate.State>(application, ViewDelegate.State()) {

}
