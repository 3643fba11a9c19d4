/*
 * Shows one captured photo with retake, next and finish buttons, and forwards each click to the
 * host as a type code plus the shown File. Clicks do nothing until setPreviewFile has supplied a
 * file, and its canTakeMore flag shows or hides the next button.
 */
package cn.dralatia.filoink.evis_module.photo.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.extensions.throttleFirstClick
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.view_forensics_photo_camera_preview.view.*
import java.io.File

class PhotoPreview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnBottomClickListener {
        companion object {
            const val TYPE_RE_TAKE = 1
            const val TYPE_NEXT = 2
            const val TYPE_FINISH = 3
        }

        fun onItemClick(type: Int, file: File)
    }

    private var clickLi: OnBottomClickListener? = null
    private var mCurrentFile: File? = null

    fun setPreviewFile(file: File, canTakeMore: Boolean) {
        mCurrentFile = file
        Glide.with(this).load(file).into(imPhotoPreview)
        tvNext.ifShow { canTakeMore }
    }

    fun setBottomBarClickListener(li: OnBottomClickListener) {
        clickLi = li
    }

    init {
        View.inflate( context, R.layout.view_forensics_photo_camera_preview, this)
        handleItemClick(tvReTake, OnBottomClickListener.TYPE_RE_TAKE)
        handleItemClick(tvNext, OnBottomClickListener.TYPE_NEXT)
        handleItemClick(tvFinish, OnBottomClickListener.TYPE_FINISH)
    }

    /**
     * The file is read at click time, so a later setPreviewFile changes what is reported without
     * rebinding; nothing is sent while the file or the listener is unset.
     */
    private fun handleItemClick(v: View, type: Int) {
        v.throttleFirstClick {
            mCurrentFile?.apply {
                clickLi?.onItemClick(type, this)
            }
        }
    }
}
