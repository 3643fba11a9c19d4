// Stand-in for Fragmentation's SupportFragmentDelegate (not served by any registry): tracks whether
// the fragment is visible to the user (resumed, not hidden, user-visible hint, parent visible) and
// calls onLazyInitView (first time per view), onNewBundle, onSupportVisible / onSupportInvisible on
// it and on its child fragments; plays the FragmentAnimator and calls onEnterAnimationEnd; delivers
// setFragmentResult to the target fragment's onFragmentResult when the fragment is destroyed.
package me.yokeyword.fragmentation

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import me.yokeyword.fragmentation.anim.FragmentAnimator

class SupportFragmentDelegate(private val support: ISupportFragment) {
    private val fragment = support as Fragment
    private val handler = Handler(Looper.getMainLooper())
    private var fragmentAnimator: FragmentAnimator? = null

    private var resumed = false
    private var supportVisible = false
    private var lazyInitDone = false
    private var animating = false
    private var enterAnimEnded = false
    private var savedState: Bundle? = null
    private var newBundle: Bundle? = null

    private var resultSet = false
    private var resultCode = Activity.RESULT_CANCELED
    private var resultData: Bundle? = null

    /** The host is read from the fragment when needed; nothing to keep here. */
    fun onAttach(activity: Activity) {
    }

    fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        savedInstanceState?.takeIf { it.getBoolean(KEY_RESULT_SET) }?.let {
            resultSet = true
            resultCode = it.getInt(KEY_RESULT_CODE)
            resultData = it.getBundle(KEY_RESULT_DATA)
        }
    }

    fun onActivityCreated(savedInstanceState: Bundle?) {
        // onCreateAnimation runs in the same transaction; if it started no enter animation the
        // enter is over at once.
        handler.post { if (!animating) notifyEnterAnimEnd() }
    }

    fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animator = getFragmentAnimator()
        val res = when {
            nextAnim != 0 -> nextAnim
            transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> if (enter) animator.enter else animator.exit
            transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> if (enter) animator.popEnter else animator.popExit
            else -> 0
        }
        if (res == 0) return null
        val animation = AnimationUtils.loadAnimation(fragment.requireContext(), res)
        if (enter) {
            animating = true
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    animating = false
                    notifyEnterAnimEnd()
                }
            })
        }
        return animation
    }

    private fun notifyEnterAnimEnd() {
        if (enterAnimEnded || fragment.view == null) return
        enterAnimEnded = true
        support.onEnterAnimationEnd(savedState)
    }

    fun onResume() {
        resumed = true
        refreshVisibility()
    }

    fun onPause() {
        resumed = false
        dispatchVisible(false)
    }

    fun onHiddenChanged(hidden: Boolean) = refreshVisibility()

    fun setUserVisibleHint(isVisibleToUser: Boolean) = refreshVisibility()

    fun onDestroyView() {
        dispatchVisible(false)
        lazyInitDone = false
        enterAnimEnded = false
        animating = false
    }

    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        if (resultSet) {
            (fragment.targetFragment as? ISupportFragment)
                ?.onFragmentResult(fragment.targetRequestCode, resultCode, resultData)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        if (resultSet) {
            outState.putBoolean(KEY_RESULT_SET, true)
            outState.putInt(KEY_RESULT_CODE, resultCode)
            outState.putBundle(KEY_RESULT_DATA, resultData)
        }
    }

    /** Called again by the parent when its own visibility changes. */
    fun refreshVisibility() {
        val parentVisible = (fragment.parentFragment as? ISupportFragment)?.isSupportVisible() ?: true
        dispatchVisible(resumed && !fragment.isHidden && fragment.userVisibleHint && parentVisible)
    }

    private fun dispatchVisible(visible: Boolean) {
        if (visible == supportVisible) return
        supportVisible = visible
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true
                support.onLazyInitView(savedState)
            }
            newBundle?.let {
                newBundle = null
                support.onNewBundle(it)
            }
            support.onSupportVisible()
        } else {
            support.onSupportInvisible()
        }
        if (fragment.host != null) {
            fragment.childFragmentManager.fragments
                .filterIsInstance<ISupportFragment>()
                .forEach { it.getSupportDelegate().refreshVisibility() }
        }
    }

    fun isSupportVisible() = supportVisible

    // The fragment's default hooks: its overrides call these, the delegate calls the fragment.
    fun onSupportVisible() {}
    fun onSupportInvisible() {}
    fun onLazyInitView(savedInstanceState: Bundle?) {}
    fun onEnterAnimationEnd(savedInstanceState: Bundle?) {}
    fun onNewBundle(args: Bundle?) {}
    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {}
    fun onBackPressedSupport() = false

    /** Delivered through onNewBundle the next time the fragment becomes visible. */
    fun putNewBundle(newBundle: Bundle?) {
        this.newBundle = newBundle
    }

    /** Delivered to the target fragment's onFragmentResult when this fragment is destroyed. */
    fun setFragmentResult(resultCode: Int, bundle: Bundle?) {
        resultSet = true
        this.resultCode = resultCode
        resultData = bundle
    }

    fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator
    }

    /** Default: the host activity's animator, else none. */
    fun onCreateFragmentAnimator(): FragmentAnimator =
        (fragment.activity as? ISupportActivity)?.getFragmentAnimator() ?: FragmentAnimator()

    fun getFragmentAnimator(): FragmentAnimator =
        fragmentAnimator ?: support.onCreateFragmentAnimator().also { fragmentAnimator = it }

    fun extraTransaction() = ExtraTransaction(fragment.parentFragmentManager)

    /** Runs after the transactions already queued on the main thread. */
    fun enqueueAction(runnable: Runnable?) = post(runnable)

    fun post(runnable: Runnable?) {
        runnable?.let { handler.post(it) }
    }

    private companion object {
        const val KEY_RESULT_SET = "fragmentation_result_set"
        const val KEY_RESULT_CODE = "fragmentation_result_code"
        const val KEY_RESULT_DATA = "fragmentation_result_data"
    }
}
