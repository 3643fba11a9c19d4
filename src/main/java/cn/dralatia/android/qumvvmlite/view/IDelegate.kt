/*
 * Minimal contract for a view delegate. It builds its root view once in onCreate, exposes it
 * through rootView, and renders each State passed to onStateChanged.
 */
package cn.dralatia.android.qumvvmlite.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.qumvvmlite.viewmodel.IState

interface IDelegate<State : IState, ViewModel : BaseViewModel<State>> {
    fun onCreate(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?)
    fun rootView(): View
    fun onStateChanged(state: State)
}
