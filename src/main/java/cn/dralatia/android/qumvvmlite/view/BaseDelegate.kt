/*
 * Skeleton delegate that inflates a root view through onCreateView and offers no-op hooks for
 * setup, observers and state rendering. It also keeps a per-id cache of child views.
 */
package cn.dralatia.android.qumvvmlite.view

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.qumvvmlite.viewmodel.IState

abstract class BaseDelegate<State : IState, VM : BaseViewModel<State>> : IDelegate<State, VM> {
    /**
     * Set only by onCreate; reading it or calling rootView() earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var rootView: View

    /**
     * Keyed by view id, so findViewById runs once per id while the result is non-null.
     */
    private val viewCache: SparseArray<View> = SparseArray()


    override fun onCreate(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        rootView = onCreateView(inflater, parent, savedInstanceState)
    }

    override fun rootView(): View = rootView

    open fun onViewCreated() {}

    open fun registerObserver() {}

    override fun onStateChanged(state: State) {}

    /**
     * A null lookup is cached too, but get returns null for it again, so the next call searches
     * once more. The cast is unchecked, so T is not verified here.
     */
    fun <T : View> getView(id: Int): T {
        var view = viewCache.get(id)
        if (view == null) {
            view = rootView.findViewById(id)
            viewCache.put(id, view)
        }
        return view as T
    }

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View
}
