/*
 * Adapter for a three-column photo grid that hands each item to a binder chosen by its class.
 * PhotoItemBinderVO goes to PhotoItemBinder and AddBtnVO to AddBtnItemBinder. initBinders must
 * register these binders before items of those classes are shown, and bindRecyclerView attaches
 * the adapter to a list.
 */
package cn.dralatia.filoink.evis_module.photo.forensics

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.net.ProgressRequestBody
import cn.dralatia.filoink.widget.recyclerview.SimpleGapItemDecoration
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseBinderAdapter

class PhotoAdapter : BaseBinderAdapter(), ProgressRequestBody.ProgressCallback {

    fun bindRecyclerView(rv: RecyclerView) {
        // 关闭动画
        rv.itemAnimator = null

        // The 6dp gap is converted to pixels for the screen density and used for both gap
        // arguments.
        val gap = ConvertUtils.dp2px(6F)
        rv.addItemDecoration(SimpleGapItemDecoration(gap, gap))

        val glm = GridLayoutManager(rv.context, 3)
        rv.layoutManager = glm

        rv.adapter = this
    }

    fun initBinders(onPhotoItemClick: PhotoItemBinder.OnItemClickListener) {
        addItemBinder(PhotoItemBinderVO::class.java, PhotoItemBinder(onPhotoItemClick))
        addItemBinder(AddBtnVO::class.java, AddBtnItemBinder())
    }

    override fun onError() {

    }

    override fun onProgress(progress: ProgressRequestBody.Progress) {

    }

}
