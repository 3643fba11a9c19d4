/*
 * A square thumbnail cell: render remembers the file and lets Glide load it into imPic, while
 * getDeleteBtn exposes the delete icon for callers to wire up.
 */
package cn.dralatia.filoink.evis_module.photo.forensics.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import cn.dralatia.filoink.R
import cn.dralatia.filoink.widget.squareview.SquareView

import com.bumptech.glide.Glide

import java.io.File

class PhotoUploadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SquareView(context, attrs, defStyleAttr) {

    /**
     * Null until render is first called, then the last file rendered.
     */
    var mCurrentFile: File? = null

    init {
        View.inflate(context, R.layout.view_forensics_photo_rv_upload_item, this)
    }

    fun render(file: File) {
        mCurrentFile = file
        Glide.with(this)
            .load(file)
            .into(findViewById<ImageView>(R.id.imPic))
    }

    fun getDeleteBtn(): View = findViewById<ImageView>(R.id.imDeleteBtn)
}
