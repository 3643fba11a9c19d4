/*
 * An AppCompatActivity base that builds its content view, runs setup hooks, and hands every
 * ISupportActivity call to a lazily created Fragmentation SupportActivityDelegate. onCreate sets
 * the content from getLayoutRes(), or from createContentView() when the sentinel comes back, and
 * then calls initWidget, initData and observeVM in that order. Observable.execute subscribes,
 * sends failures to handleError, and registers the Disposable. onDestroy clears every registered
 * Disposable.
 */
package cn.dralatia.filoink.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.SupportActivityDelegate
import me.yokeyword.fragmentation.anim.FragmentAnimator

open class BaseActivity: AppCompatActivity(), ISupportActivity {
    /**
     * Computed on first access from the runtime class, so each subclass gets its own simple name
     * as the tag.
     */
    val LOG_TAG by lazy { javaClass.simpleName }
    /**
     * Created on first use, which onCreate triggers; getSupportDelegate returns this same
     * instance.
     */
    private val delegate by lazy { SupportActivityDelegate(this) }
    private val disposables by lazy { CompositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)

        // -1000 means no layout resource; the view comes from createContentView()
        val layoutRes = getLayoutRes()
        if (layoutRes != -1000 ) {
            setContentView(layoutRes)
        } else {
            setContentView(createContentView())
        }
        // The hooks run only after setContentView, so initWidget can find views; the order is
        // fixed and runs once per onCreate.
        initWidget()
        initData()
        observeVM()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegate.onPostCreate(savedInstanceState)
    }


    open fun getLayoutRes(): Int {
        return -1000
    }

    open fun createContentView(): View {
        // Used only when getLayoutRes() keeps the sentinel, so an activity that overrides neither
        // method shows an empty View.
        return View(this)
    }

    open fun initWidget() {

    }

    open fun initData() {

    }

    open fun observeVM() {

    }

    override fun onDestroy() {
        delegate.onDestroy()
        super.onDestroy()
        // clear() disposes every subscription added through disposeOnClear, and the container
        // stays usable afterwards.
        disposables.clear()
    }

    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        delegate.setFragmentAnimator(fragmentAnimator)

    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return delegate.onCreateFragmentAnimator()
    }

    override fun getSupportDelegate(): SupportActivityDelegate {
        return delegate
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return delegate.getFragmentAnimator()
    }

    override fun extraTransaction(): ExtraTransaction {
        return delegate.extraTransaction()
    }


    override fun onBackPressed() {
        // Back presses go only to the delegate, not to super, so Fragmentation decides how back is
        // handled.
        delegate.onBackPressed()
    }

    override fun onBackPressedSupport() {
        delegate.onBackPressedSupport()
    }

    /**
     * Declared inside the class, so only code in this activity or its subclasses can call it;
     * returns the receiver so it can end a chain.
     */
    fun Disposable.disposeOnClear(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * Routes an error from the observable to handleError.
     */
    fun <T : Any> Observable<T>.execute(onNext: (T) -> Unit) {
        subscribe({ onNext(it) }, { handleError(it) }).disposeOnClear()
    }

    override fun post(runnable: Runnable?) {
        delegate.post(runnable)
    }

    /**
     * Errors from execute arrive here, and callers may also pass other Throwables directly; the
     * parser wraps this activity as an ActivitySource, so error output is tied to the current
     * screen.
     */
    fun handleError(e: Throwable) {
        QuErrorManager.with(this)
            .exception()
                 .error(e)
        .parser(FLCustomErrorParser(ActivitySource(this)))
                 .handler(FLCustomErrorHandler())
                 .start()
    }

}
