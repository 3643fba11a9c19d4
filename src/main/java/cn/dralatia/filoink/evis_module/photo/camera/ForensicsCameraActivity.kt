/*
 * The activity runs a photo-capture flow. Once runtime permissions are granted, it wires up the
 * camera view and a photo preview. It also binds to an upload service whose task list is copied
 * into the view model, and the view model's fileList is rendered back as camera thumbnails. A
 * captured file goes to the preview, and keeping it adds it both to the view model and to the
 * service binder, along with the time stored in photoTime. Every binder call is null-safe, so
 * service-side work is skipped until the service connects.
 */
package cn.dralatia.filoink.evis_module.photo.camera

import android.Manifest
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.RuntimeRationale
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.evis_module.photo.camera.view.ForensicsCameraView
import cn.dralatia.filoink.evis_module.photo.camera.view.PhotoPreview
import cn.dralatia.filoink.evis_module.photo.forensics.ForensicsPhotoSubmitActivity
import cn.dralatia.filoink.evis_module.photo.preview.PhotoPreviewActivity
import com.airbnb.mvrx.viewModel
import com.dralatia.res_lib.CommonRes
import kotlinx.android.synthetic.main.activity_forensics_take_photo.*
import java.io.File

class ForensicsCameraActivity : BaseActivity() {
    companion object {
        const val PATH = "/forensics/camera"

        fun route(): IRouter {
            return Router.getInstance().build(PATH)
        }
    }

    private val vm: ForensicsCameraVM by viewModel()
    /**
     * Holds -1 until the first capture, then the time that capture arrived. It is shared between
     * the camera callback and the preview buttons.
     */
    private var photoTime = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observation of the service's list can start only in afterConnected, because the binder
        // is null before the connection exists.
        uploadServiceHelper.bindService(this, this, object : PicUploadServiceHelper.ServiceConnListener {
            override fun afterConnected() {
                afterUploadServiceBind()
            }
        })
    }

    private var uploadServiceHelper = PicUploadServiceHelper()

    private fun afterUploadServiceBind() {
        // The emitted value itself is ignored. On each change the view model's list is replaced
        // with the binder's uploadTaskLists, or an empty list if the binder is gone. The observer
        // follows this activity's lifecycle.
        uploadServiceHelper.binder?.getPicListLiveData()?.observe(this, Observer {
            vm.setFileTaskList(uploadServiceHelper.binder?.uploadTaskLists ?: listOf())
        })
    }


    override fun getLayoutRes() = R.layout.activity_forensics_take_photo

    private fun requestPermission() {
        val perms = listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        // Only a grant runs the camera and preview setup. A denial finishes the activity, so
        // neither view is initialised without the permissions.
        permission()
                .runtime()
                .permission(perms)
                .rationale(RuntimeRationale())
                .granted {
                    initCameraView()
                    initPicPreview()
                }
                .denied(RuntimeDenied(this::finish, { finish() }, true))
                .start()
    }


    override fun initWidget() {
        // View setup is deferred to the permission callback rather than done here directly.
        requestPermission()
    }


    private fun initPicPreview() {
        photoPreview.setBottomBarClickListener(object : PhotoPreview.OnBottomClickListener {
            override fun onItemClick(type: Int, file: File) {
                when (type) {
                    PhotoPreview.OnBottomClickListener.TYPE_RE_TAKE -> {
                        hidePreview()
                    }
                    // keep the photo and take the next one
                    PhotoPreview.OnBottomClickListener.TYPE_NEXT -> {
                        vm.add2Task(file)
                        // The time passed here is the capture time, not the moment the user tapped
                        // keep.
                        uploadServiceHelper.binder?.addFile(file, photoTime)
                        hidePreview()
                    }
                    // keep the photo and go on to submit
                    PhotoPreview.OnBottomClickListener.TYPE_FINISH -> {
                        vm.add2Task(file)
                        uploadServiceHelper.binder?.addFile(file, photoTime)
                        ForensicsPhotoSubmitActivity.route().go(this@ForensicsCameraActivity)
                        // Finishing after routing takes the camera off the back stack.
                        // CMD_FINISH_TAKE_PIC routes the same way but leaves the camera open.
                        finish()
                    }
                }
            }
        })
    }

    private fun initCameraView() {
        cameraView.setLifeCycleOwner(this)
        cameraView.setCameraListener(object : ForensicsCameraView.ICameraStateListener {
            override fun handle(cmd: Int, state: Any?) {
                when (cmd) {
                    ForensicsCameraView.ICameraStateListener.CMD_PIC_TOKEN -> {
                        if (state is File) {
                            // The capture time is recorded before the user decides whether to keep
                            // the photo.
                            photoTime = System.currentTimeMillis()
                            showPreview(state)
                        }
                    }
                    ForensicsCameraView.ICameraStateListener.CMD_JUMP_2_PREVIEW -> {
                        uploadServiceHelper.binder?.uploadTaskLists?.let {
                            // The preview opens at the last task. For example, with three tasks it
                            // opens at index 2 over the three file paths.
                            PhotoPreviewActivity.route(it.size - 1, it.map { it.filePath }).go(this@ForensicsCameraActivity)
                        }
                    }
                    ForensicsCameraView.ICameraStateListener.CMD_FINISH_TAKE_PIC -> {
                        ForensicsPhotoSubmitActivity.route().go(this@ForensicsCameraActivity)
                    }
                    ForensicsCameraView.ICameraStateListener.CMD_CANCEL -> {
                        finish()
                    }
                }
            }
        }
        )
    }


    private fun showPreview(previewFile: File) {
        // The photo under preview is not yet in the task list, hence the -1. If maxPicNum were 9,
        // seven tasks allow another shot, while eight do not, because the previewed photo would
        // make nine.
        val canContinueSelect = (uploadServiceHelper.binder?.uploadTaskLists
                ?: emptyList()).size < CommonRes.maxPicNum - 1
        // Camera and preview are swapped, and hidePreview reverses the swap.
        cameraView.ifShow { false }
        photoPreview.ifShow { true }
        photoPreview.setPreviewFile(previewFile, canContinueSelect)
    }

    private fun hidePreview() {
        cameraView.ifShow { true }
        photoPreview.ifShow { false }
    }


    override fun observeVM() {
        // Thumbnails are redrawn only when fileList changes in the state.
        vm.selectSubscribe(this@ForensicsCameraActivity, ForensicsCameraState::fileList) {
            cameraView.renderThumbnail(it)
        }
    }

}
