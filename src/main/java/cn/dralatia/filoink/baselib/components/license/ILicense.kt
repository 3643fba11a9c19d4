/*
 * Contract for a consent toggle: an immutable State whose checked flag picks the icon and whose
 * trigger returns a flipped copy, plus hooks for state changes and agreement clicks.
 */
package cn.dralatia.filoink.baselib.components.license

import cn.dralatia.android.quuikit.iconfont.IIconView
import cn.dralatia.filoink.baselib.components.Icons

interface ILicense {

    data class State(
        val checked: Boolean = false
    ) {
        val _icon: IIconView.IconData
            get() = if (checked) Icons.CHECKED else Icons.UNCHECKED

        fun trigger(): State {
            return copy(checked = checked.not())
        }
    }

    fun onStateChange(block: (state: State) -> Unit)

    fun setState(state: State)

    fun onLicenseClick(listener: () -> Unit)
}
