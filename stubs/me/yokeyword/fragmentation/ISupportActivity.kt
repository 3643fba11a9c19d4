// Stand-in for Fragmentation's ISupportActivity (not served by any registry): what an activity
// forwards to its SupportActivityDelegate.
package me.yokeyword.fragmentation

import me.yokeyword.fragmentation.anim.FragmentAnimator

interface ISupportActivity {
    fun getSupportDelegate(): SupportActivityDelegate
    fun extraTransaction(): ExtraTransaction
    fun getFragmentAnimator(): FragmentAnimator
    fun setFragmentAnimator(fragmentAnimator: FragmentAnimator)
    fun onCreateFragmentAnimator(): FragmentAnimator
    fun post(runnable: Runnable?)
    fun onBackPressedSupport()
}
