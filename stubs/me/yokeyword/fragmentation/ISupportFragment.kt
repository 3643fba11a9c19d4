// Stand-in for Fragmentation's ISupportFragment (not served by any registry): what a fragment
// forwards to its SupportFragmentDelegate, and the callbacks the delegate makes on it.
package me.yokeyword.fragmentation

import android.os.Bundle
import me.yokeyword.fragmentation.anim.FragmentAnimator

interface ISupportFragment {
    fun getSupportDelegate(): SupportFragmentDelegate
    fun extraTransaction(): ExtraTransaction
    fun enqueueAction(runnable: Runnable?)
    fun post(runnable: Runnable?)
    fun onEnterAnimationEnd(savedInstanceState: Bundle?)
    fun onLazyInitView(savedInstanceState: Bundle?)
    fun onSupportVisible()
    fun onSupportInvisible()
    fun isSupportVisible(): Boolean
    fun onCreateFragmentAnimator(): FragmentAnimator
    fun getFragmentAnimator(): FragmentAnimator
    fun setFragmentAnimator(fragmentAnimator: FragmentAnimator)
    fun setFragmentResult(resultCode: Int, bundle: Bundle?)
    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?)
    fun putNewBundle(newBundle: Bundle?)
    fun onNewBundle(args: Bundle?)
    fun onBackPressedSupport(): Boolean
}
