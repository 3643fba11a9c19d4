/*
 * Shows a home-page list row with a legal notice. The adapter calls isForViewType to match a
 * ForensicsNoticeItem, inflates the note layout with onCreateView, then onBindHolder puts the
 * item's text into tvForensicsNote.
 */
package cn.dralatia.filoink.evis_module.homepage.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

import com.blankj.utilcode.util.StringUtils

class ForensicsNoticeDelegate : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is ForensicsNoticeItem
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Passing false uses parent only for layout params and leaves attaching the row to the
        // caller.
        return inflater.inflate(R.layout.delegate_homepage_forensics_note, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        val item = items[position]
        // The cast depends on isForViewType having matched this position, so any other ItemVO here
        // throws ClassCastException.
        holder.setText(R.id.tvForensicsNote, (item as ForensicsNoticeItem).getStr())
    }

    data class ForensicsNoticeItem(val note: String = "") : ItemVO {
        /**
         * The text comes from the home_legal_notice string resource.
         */
        fun getStr(): CharSequence {
            return StringUtils.getString(R.string.home_legal_notice)
        }
    }

}
