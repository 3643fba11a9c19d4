/*
 * Contract for one status type: claims matching StatusVO values, inflates their view, and fills it
 * through StatusAdapter.VH.
 */
package cn.dralatia.android.quuikit.statuslayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseDelegate {
    abstract fun isForViewType(status: StatusVO): Boolean
    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View
    abstract fun onBindHolder(holder: StatusAdapter.VH, status: StatusVO)
}
