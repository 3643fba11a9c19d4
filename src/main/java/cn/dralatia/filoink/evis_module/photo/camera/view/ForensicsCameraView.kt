/*
 * Wraps a camera preview with shutter, thumbnail, cancel, facing-switch and flash controls, and
 * reports events to one host listener as integer commands. Each capture is saved as a new JPEG in
 * the cache directory, and its File is sent with CMD_PIC_TOKEN. The host passes its file list back
 * through renderThumbnail, which updates the thumbnail, count badge and cancel label.
 * setLifeCycleOwner binds the camera's opening and closing to the host lifecycle.
 */
package cn.dralatia.filoink.evis_module.photo.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.extensions.throttleFirstClick
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import kotlinx.android.synthetic.main.view_forensics_photo_camera.view.*
import java.io.File
import java.util.UUID

class ForensicsCameraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Commands delivered through handle: value carries the saved File for CMD_PIC_TOKEN and is
     * null for the others.
     */
    interface ICameraStateListener {

        companion object {
            // 告诉上层 获取到图片链接
            const val CMD_PIC_TOKEN = 1
            // 跳转到自定义预览界面
            const val CMD_JUMP_2_PREVIEW = 2
            const val CMD_FINISH_TAKE_PIC = 3
            const val CMD_CANCEL = 4
        }
        fun handle(cmd: Int, value: Any?)
    }

    init {
        View.inflate( context, R.layout.view_forensics_photo_camera, this)
        realCameraView.facing = Facing.BACK
        realCameraView.flash = Flash.OFF
        realCameraView.addCameraListener(InnerCameraListener())
        realCameraView.playSounds = false
        // Keeps the icon in step with the Flash.OFF mode set above.
        imFlash.setImageResource(R.drawable.icon_flash_lamp_off)
        // 拍照
        takeBtn.throttleFirstClick {
            realCameraView.takePicture()
        }
        // 到预览页面
        imThumb.throttleFirstClick {
            mCameraLi?.apply {
                handle(ICameraStateListener.CMD_JUMP_2_PREVIEW, null)
            }
        }
        cancelBtn.throttleFirstClick {
            // picList changes only in renderThumbnail, so this choice follows the last list the
            // host supplied; before any call it is null and counts as empty, sending CMD_CANCEL.
            if(picList.isNullOrEmpty()) {
                mCameraLi?.apply {
                    handle(ICameraStateListener.CMD_CANCEL, null)
                }
            } else {
                mCameraLi?.apply {
                    handle(ICameraStateListener.CMD_FINISH_TAKE_PIC, null)
                }
            }
        }
        // 切换摄像头
        imSwitchCamera.throttleFirstClick {
            realCameraView.toggleFacing()
        }
        // 闪光灯
        imFlash.throttleFirstClick {
            // ON and OFF swap with matching icons; any other mode, such as AUTO or TORCH, becomes
            // ON without changing the icon.
            realCameraView.flash = when (realCameraView.flash) {
                Flash.ON -> {
                    imFlash.setImageResource(R.drawable.icon_flash_lamp_off)
                    Flash.OFF
                }
                Flash.OFF -> {
                    imFlash.setImageResource(R.drawable.icon_flash_lamp_on)
                    Flash.ON
                }
                else -> Flash.ON
            }
        }
    }

    fun setLifeCycleOwner(owner: LifecycleOwner) {
        realCameraView.setLifecycleOwner(owner)
    }

    private var mCameraLi: ICameraStateListener? = null
    fun setCameraListener(li: ICameraStateListener) {
        mCameraLi = li
    }

    private var picList: List<File>? = null

    fun renderThumbnail(list: List<File>?) {
        picList = list
        if(list.isNullOrEmpty()) {
            tvBag.ifShow { false }
            imThumb.ifShow { false }
        } else {
            // 渲染缩略图
            Glide.with(this).load(list.last())
                .transform(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(3f)))
                .into(imThumb)

            tvBag.text = list.size.toString()

            tvBag.ifShow { true }
            imThumb.ifShow { true }
        }

        // 取消 (cancel) when empty, 拍完了 (done) otherwise, matching the command the cancel button
        // sends.
        cancelBtn.text = if(picList.isNullOrEmpty()) "取消" else "拍完了";
    }

    private inner class InnerCameraListener : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            // A fresh random name per shot means earlier files in cache/forensics/photo/ are never
            // overwritten; parent folders are created on first use.
            val saveFullPath = context.cacheDir.toString() + "/forensics/photo/"
            val fileName = UUID.randomUUID().toString()
            val f = File(saveFullPath + fileName + ".jpg")
            if(f.exists())  f.delete()
            if(!f.getParentFile().exists()) f.getParentFile().mkdirs()
            // The file is written asynchronously; the callback's File is null if writing failed,
            // and it is forwarded as is.
            result.toFile(f) {
                mCameraLi?.apply {
                    handle(ICameraStateListener.CMD_PIC_TOKEN, it)
                }
            }
        }
    }
}
