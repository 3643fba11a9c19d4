/*
 * Renders the add-photo tile of the photo grid from a layout and, when tapped, closes the current
 * page and opens the camera screen. convert binds nothing because the tile shows no item data.
 */
package cn.dralatia.filoink.evis_module.photo.forensics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.photo.camera.ForensicsCameraActivity
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AddBtnItemBinder : BaseItemBinder<AddBtnVO, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The parent is passed so the layout's root params resolve, but attachToRoot is false
        // because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_forensics_photo_rv_add_photo, parent, false)
        return BaseViewHolder(view)
    }

    override fun onClick(holder: BaseViewHolder, view: View, data: AddBtnVO, position: Int) {
        // 先关闭当前页面，再进入照相页面
        QuActivityManager.INSTANCE.finishActivity()
        ForensicsCameraActivity.route().go(holder.itemView.context)

    }

    override fun convert(holder: BaseViewHolder, data: AddBtnVO) {}

}
