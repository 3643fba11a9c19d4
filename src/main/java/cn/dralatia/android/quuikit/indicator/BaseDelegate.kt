/*
 * Hooks that QuIndicatorAdapter calls for one kind of item. onCreateView and onBindHolder are
 * required, while onCreateHolder, onSelected, onEnter and onLeave do nothing by default, so a
 * subclass overrides only the reactions it needs.
 */
package cn.dralatia.android.quuikit.indicator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseDelegate {
    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, item: IndicatorVO): View
    open fun onCreateHolder(
        holder: IndicatorHolder
    ) = Unit
    open fun onSelected(
        view: View, isSelected: Boolean
    ) = Unit
    abstract fun onBindHolder(holder: IndicatorHolder, data: IndicatorVO)
    open fun onEnter(
        index: Int, view: View, percent: Float, leftToRight: Boolean
    ) = Unit
    open fun onLeave(
        index: Int, view: View, percent: Float, leftToRight: Boolean
    ) = Unit
}
