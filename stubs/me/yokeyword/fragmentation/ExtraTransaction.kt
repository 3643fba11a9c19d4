// Stand-in for Fragmentation's ExtraTransaction (not served by any registry): handed out by the
// delegates' extraTransaction(); it carries the fragment manager the transaction would run on.
package me.yokeyword.fragmentation

import androidx.fragment.app.FragmentManager

/**
 * None of the library's transaction methods exist here.
 */
class ExtraTransaction(val fragmentManager: FragmentManager)
