/*
 * Base activity that sets the layout from provideLayoutId and then runs initState, initComponents
 * and observeVM in that order during onCreate. Subscriptions registered through disposeOnClear are
 * disposed when the activity is destroyed.
 */
package cn.dralatia.android.mvvmlite

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@Deprecated("use MVRx")
abstract class MVVMBaseActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(provideLayoutId())

        // State is initialized before components and observers, so the later two hooks can rely on
        // it.
        initState(savedInstanceState)
        initComponents(savedInstanceState)
        observeVM(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every registered subscription while leaving the container reusable.
        disposables.clear()
    }

    /**
     * Returns the same Disposable so it can be chained directly after a subscribe call.
     */
    protected fun Disposable.disposeOnClear() = apply {
        disposables.add(this)
    }

    abstract fun provideLayoutId(): Int

    abstract fun initState(savedInstanceState: Bundle?)
    abstract fun initComponents(savedInstanceState: Bundle?)
    abstract fun observeVM(savedInstanceState: Bundle?)


}
