/*
 * Frame layout that inflates a ViewPager2 from view_photo_gallery_view and backs it with a
 * PhotoPreviewAdapter. It forwards each page selection to a callback set by the caller. setData
 * pushes the list into the adapter, and setCurrent moves the pager. The listener can be set or
 * replaced at any time, because the inner callback reads the field on every selection.
 */
package cn.dralatia.filoink.widget.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import cn.dralatia.filoink.baselib.R

class PhotoGalleryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val mAdapter = PhotoPreviewAdapter()
    private var mPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var mDataList: List<PhotoVO>? = null

    init {
        View.inflate(context, R.layout.view_photo_gallery_view, this)
        findViewById<ViewPager2>(R.id.vp).adapter = mAdapter
        findViewById<ViewPager2>(R.id.vp).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only onPageSelected is passed on, so scroll and state events never reach the
                // caller.
                mPageChangeCallback?.onPageSelected(position)
            }
        })
    }

    fun setData(data: List<PhotoVO>) {
        mDataList = data
        mAdapter.setList(data)
    }

    fun setCurrent(pos: Int, smoothScroll: Boolean = false) {
        findViewById<ViewPager2>(R.id.vp).setCurrentItem(pos, smoothScroll)
    }

    fun setPageChangeListener(li: ViewPager2.OnPageChangeCallback) {
        mPageChangeCallback = li
    }
}
