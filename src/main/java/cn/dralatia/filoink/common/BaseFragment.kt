/*
 * A Fragment base on MVRXWrapperFragment that builds its root view from a layout, a custom view or
 * the superclass, runs setup hooks once the view exists, and hands ISupportFragment lifecycle and
 * navigation calls to a lazily created SupportFragmentDelegate. initWidget and initData run on
 * every onViewCreated, so they repeat whenever the view is rebuilt. observeVM is guarded by
 * hasObserved and runs at most once per instance. Subscriptions made through execute sit in a
 * CompositeDisposable that onDestroy clears.
 */
package cn.dralatia.filoink.common

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.annotation.CallSuper
import cn.dralatia.filoink.common.mvrx.MVRXWrapperFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.ExtraTransaction
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.anim.FragmentAnimator

open class BaseFragment: MVRXWrapperFragment(), ISupportFragment {
    /**
     * Set on every onCreateView to the returned view, which can be null when the superclass branch
     * is taken.
     */
    private var fragmentRootView: View? = null
    private val delegate by lazy { SupportFragmentDelegate(this) }
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Once true, later onViewCreated calls skip observeVM, for example when the view is rebuilt;
     * it is public, so a subclass can reset it.
     */
    var hasObserved = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // a layout resource wins over createContentView(); -1000 means none
        val layoutRes = getLayoutRes()
        // Evaluated before the when, so an override is called on every onCreateView even when the
        // layout branch wins.
        val customContainer = createContentView()
        // Example: getLayoutRes() returning a real layout id inflates it; with -1000 and a
        // non-null createContentView() that view is used; with -1000 and null, the superclass
        // result is used.
        val view = when {
            layoutRes != -1000 -> {
                // attachToRoot is false because the FragmentManager adds the returned view to the
                // container itself.
                inflater.inflate(layoutRes, container, false)
            }
            customContainer != null -> {
                customContainer
            }
            else -> {
                super.onCreateView(inflater, container, savedInstanceState)
            }
        }
        fragmentRootView = view
        return view
    }

    open fun createContentView(): View? {
        return null
    }

    open fun initWidget() {

    }

    open fun initData() {

    }

    open fun observeVM() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidget()
        initData()
        // Checked and set together, so observers are registered once even when the view is created
        // several times.
        if (!hasObserved) {
            observeVM()
            hasObserved = true
        }

    }

    open fun getLayoutRes() = -1000


    override fun onDestroy() {
        // The delegate is told before super, the reverse of onCreate, where super runs first.
        delegate.onDestroy()
        super.onDestroy()
        hasObserved = true
        // Disposes every subscription registered through execute, which ties their lifetime to the
        // fragment rather than to its view.
        disposables.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        delegate.onHiddenChanged(hidden)
    }

    /**
     * The delegate receives both hidden and user-visible changes alongside the resume and pause
     * calls below, so it sees every visibility signal.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        delegate.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Private here, unlike the activity's public extension, so subclasses can register Disposables
     * only through execute.
     */
    private fun disposeOnClear(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /**
     * Only onNext is taken and errors are only printed; subscriptions live until onDestroy, not
     * onDestroyView, so they outlast a destroyed view.
     */
    fun <T : Any> Observable<T>.execute(onNext: (T) -> Unit) {
        disposeOnClear(subscribe({ onNext(it) }, { it.printStackTrace() }))
    }

    override fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        // forward
        delegate.setFragmentResult(resultCode, bundle)
    }

    override fun onSupportInvisible() {
        delegate.onSupportInvisible()
    }

    override fun enqueueAction(runnable: java.lang.Runnable?) {
        delegate.enqueueAction(runnable)
    }

    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        delegate.setFragmentAnimator(fragmentAnimator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)

    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return delegate.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        delegate.onActivityCreated(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.onSaveInstanceState(outState)
    }

    override fun putNewBundle(newBundle: Bundle?) {
        delegate.putNewBundle(newBundle)
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        delegate.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegate.onDestroyView()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        delegate.onLazyInitView(savedInstanceState)
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return delegate.getFragmentAnimator()
    }

    override fun getSupportDelegate(): SupportFragmentDelegate {
        return delegate
    }

    override fun extraTransaction(): ExtraTransaction {
        return delegate.extraTransaction()
    }

    override fun onSupportVisible() {
        delegate.onSupportVisible()
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return delegate.onCreateFragmentAnimator()
    }

    override fun isSupportVisible(): Boolean {
        return delegate.isSupportVisible()
    }

    override fun onNewBundle(args: Bundle?) {
        delegate.onNewBundle(args)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        delegate.onFragmentResult(requestCode, resultCode, data)
    }

    override fun post(runnable: java.lang.Runnable?) {
        delegate.post(runnable)
    }

    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        delegate.onAttach(activity)
    }

    /**
     * Returns whatever the delegate decides for this back press.
     */
    override fun onBackPressedSupport(): Boolean {
        return delegate.onBackPressedSupport()
    }
}
