/*
 * Base screen that hands layout and rendering to a BaseDelegate and forwards each state of the
 * view model to it. The delegate and view model are both built lazily, on first use in onCreate.
 */
package cn.dralatia.android.qumvvmlite.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.qumvvmlite.of
import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.qumvvmlite.viewmodel.IState

@Deprecated("use MVRx")
abstract class BaseActivity<State : IState, ViewModel : BaseViewModel<State>> : AppCompatActivity() {

    private val viewDelegate by lazy { viewDelegate(this) }

    private val viewModel by lazy { of(this, viewModelClass()) }

    /**
     * Steps run in a fixed order: inflate the root, install it, then the view setup and observer
     * hooks, then subscribe. This way any state that reaches onStateChanged finds the views
     * already present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent is null, so the delegate inflates a detached root that setContentView then
        // installs.
        viewDelegate.onCreate(layoutInflater, null, savedInstanceState)
        setContentView(viewDelegate.rootView())
        viewDelegate.onViewCreated()
        viewDelegate.registerObserver()
        viewModel.subscribe(this) {
            viewDelegate.onStateChanged(it)
        }
    }

    abstract fun viewModelClass(): Class<ViewModel>

    abstract fun viewDelegate(activity: FragmentActivity): BaseDelegate<State, ViewModel>
}
