/*
 * Adapter for the gallery pager that binds each PhotoVO through PhotoBinder. PhotoBinder inflates
 * view_photo_preview_sub_item and has Glide load the item's path into the imPic image view.
 */
package cn.dralatia.filoink.widget.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import cn.dralatia.filoink.baselib.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhotoPreviewAdapter : BaseBinderAdapter() {
    init {
        addItemBinder(PhotoVO::class.java, PhotoBinder(), null)
    }

    class PhotoBinder : BaseItemBinder<PhotoVO, BaseViewHolder>() {
        override fun convert(holder: BaseViewHolder, data: PhotoVO) {
            holder.getView<ImageView>(R.id.imPic).apply {
                // Glide.with(this) ties the load to the image view, so the request follows that
                // view's lifecycle.
                Glide.with(this).load(data.path).into(this)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_photo_preview_sub_item, parent, false)
            )
        }
    }
}
