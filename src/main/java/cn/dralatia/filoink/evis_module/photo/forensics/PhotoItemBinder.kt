/*
 * Shows each photo item in a PhotoUploadView built in code and forwards taps to the listener given
 * at construction. A tap on the tile calls onItemClick, and a tap on its delete button calls
 * onDeleteItemClick. Both calls pass the adapter position and the file's absolute path.
 */
package cn.dralatia.filoink.evis_module.photo.forensics

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.evis_module.photo.forensics.view.PhotoUploadView
import cn.dralatia.gaoxin.R
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhotoItemBinder(
        private val li: OnItemClickListener
) : BaseItemBinder<PhotoItemBinderVO, BaseViewHolder>() {

    init {
        // Registering the delete button id makes the base binder send its clicks to onChildClick
        // instead of onClick.
        addChildClickViewIds(R.id.imDeleteBtn)
    }

    override fun convert(holder: BaseViewHolder, data: PhotoItemBinderVO) {
        // The cast holds because onCreateViewHolder makes the item view itself a PhotoUploadView.
        val vBind = holder.itemView as PhotoUploadView
        vBind.render(data.file)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {

        val view = PhotoUploadView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        }
        return BaseViewHolder(view)
    }

    override fun onClick(
        holder: BaseViewHolder,
        view: View,
        data: PhotoItemBinderVO,
        position: Int
    ) {
        li.onItemClick(position, data.file.absolutePath)
    }

    override fun onChildClick(
        holder: BaseViewHolder,
        view: View,
        data: PhotoItemBinderVO,
        position: Int
    ) {
        when (view.id) {
            R.id.imDeleteBtn -> {
                li.onDeleteItemClick(position, data.file.absolutePath)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int, path: String)
        fun onDeleteItemClick(pos: Int, path: String)
    }
}
