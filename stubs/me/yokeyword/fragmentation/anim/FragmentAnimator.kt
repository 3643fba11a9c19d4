// Stand-in for Fragmentation's FragmentAnimator (not served by any registry): the four animation
// resources (0 = none) a fragment uses when it is shown or popped.
package me.yokeyword.fragmentation.anim

open class FragmentAnimator(
    var enter: Int = 0,
    var exit: Int = 0,
    var popEnter: Int = 0,
    var popExit: Int = 0
) {
    fun copy() = FragmentAnimator(enter, exit, popEnter, popExit)
}
