/*
 * Renders each tab of the evidence tab layout by inflating evidence_tab and showing the title of
 * its State in tv_title.
 */
package cn.dralatia.filoink.evis_module.evis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.tablayout.BaseDelegate
import cn.dralatia.android.quuikit.tablayout.TabLayoutAdapter
import cn.dralatia.android.quuikit.tablayout.TabVO
import cn.dralatia.filoink.R

class TabDelegate : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, item: TabVO): View {
        // Inflating with attachToRoot false leaves adding the view to parent to the adapter.
        return inflater.inflate(R.layout.evidence_tab, parent, false)
    }

    override fun onBindHolder(holder: TabLayoutAdapter.VH, data: TabVO) {
        // Every TabVO bound here must be a State; any other type fails the cast.
        holder.bind({ data as State }) { item: State ->
            setText(cn.dralatia.gaoxin.R.id.tv_title, item.title)
        }
    }

    data class State(
        val title: String
    ) : TabVO
}
