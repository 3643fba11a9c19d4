// Stand-in for Fragmentation's SupportActivityDelegate (not served by any registry): keeps the
// activity's fragment animator, posts its runnables on the main thread and handles back presses
// (the fragments first, then pop the fragment back stack, else finish).
package me.yokeyword.fragmentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import me.yokeyword.fragmentation.anim.FragmentAnimator

class SupportActivityDelegate(private val support: ISupportActivity) {
    private val activity = support as FragmentActivity
    private val handler = Handler(Looper.getMainLooper())
    private var fragmentAnimator: FragmentAnimator? = null

    fun onCreate(savedInstanceState: Bundle?) {
        fragmentAnimator = support.onCreateFragmentAnimator()
    }

    /** Nothing is left to do once the content view exists. */
    fun onPostCreate(savedInstanceState: Bundle?) {
    }

    /** Drops the runnables still queued by post(), so none runs on a destroyed activity. */
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }

    fun setFragmentAnimator(fragmentAnimator: FragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator
    }

    /** Default: no animations. */
    fun onCreateFragmentAnimator(): FragmentAnimator = FragmentAnimator()

    /**
     * The default animator here has no animations; the library's default is
     * DefaultVerticalAnimator.
     */
    fun getFragmentAnimator(): FragmentAnimator =
        (fragmentAnimator ?: support.onCreateFragmentAnimator().also { fragmentAnimator = it }).copy()

    fun extraTransaction() = ExtraTransaction(activity.supportFragmentManager)

    /** The visible fragments, top first, may take the press; else the activity's onBackPressedSupport does. */
    fun onBackPressed() {
        val taken = activity.supportFragmentManager.fragments.asReversed()
            .any { it is ISupportFragment && it.isVisible && it.onBackPressedSupport() }
        if (!taken) support.onBackPressedSupport()
    }

    fun onBackPressedSupport() {
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            ActivityCompat.finishAfterTransition(activity)
        }
    }

    fun post(runnable: Runnable?) {
        runnable?.let { handler.post(it) }
    }
}
