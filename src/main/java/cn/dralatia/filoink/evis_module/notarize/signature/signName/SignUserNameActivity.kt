/*
 * Collects a hand-drawn signature, uploads it through SignNameVM, then asks the user for a
 * front-camera portrait, uploads that too and routes to the success page. A confirm click starts
 * the signature upload, and observeVM reacts to its Success by showing the photo dialog. That
 * dialog leads to toTakePhoto, whose picked file is sent as the second upload. Both uploads reuse
 * the id read in initWidget and share one progress dialog.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.signName

import android.os.Bundle

import cn.dralatia.android.quimagepicker.MediaType
import cn.dralatia.android.quimagepicker.imagePicker
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isComplete
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.extensions.res2ColorInt
import cn.dralatia.filoink.extensions.throttleFirstClick

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_notarize_sign_user_name.*

import java.io.File

/**
 * 用户签名
 */
class SignUserNameActivity: BaseActivity() {
    companion object {
        const val PATH = "/notarize/signName"
        const val ARG_ID = "arg_id"
    }

    /**
     * Assigned in initWidget from the ARG_ID argument and passed to both uploads; reading it
     * before initWidget runs throws.
     */
    private lateinit var id:String
    private val vm:SignNameVM by viewModel()
    /**
     * One lazily built dialog serves both uploads: whichever upload is Loading shows it, and
     * completion dismisses it.
     */
    private val loadingDialog by lazy { createProgressDialog(this, "上传中...") }

    //错误处理
    internal val errorHandler: (Throwable) -> Unit = {
        QuErrorManager
            .with(this)
            .exception()
            .error(it)
            .parser(FLCustomErrorParser(ActivitySource(this)))
            .handler(FLCustomErrorHandler())
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call shows nothing if the factory returns null; otherwise the tips appear on
        // every onCreate.
        createSignatureTipsDialog(supportFragmentManager, this)?.show()
    }

    override fun getLayoutRes(): Int = R.layout.activity_notarize_sign_user_name

    override fun initWidget() {
        id = parse(ARG_ID)
        app_bar.setState(IAppbar.State(Icons.ARROW_LEFT))
        app_bar.onBack {
            finish()
        }
        operView.cancelBtn.setOnClickListener {
            //点取消=直接关闭页面
            finish()
        }
        operView.resignBtn.setOnClickListener {
            //清除重签
            doodleView.resetSign()
        }
        operView.confirmBtn.throttleFirstClick {
            handleConfirmClick()
        }
    }

    override fun observeVM() {
        //上传签名
        vm.selectSubscribe(this, SignNameState::uploadSignName, UniqueOnly("uploadSignName")) {
            // UniqueOnly with a per-property id keeps an already delivered state from being
            // replayed when the activity re-subscribes, so a past Success does not reopen the
            // photo dialog.
            it.isSuccess {
                showTakePhotoDialog()
            }
            it.isFail(errorHandler)
            it.isLoading {
                loadingDialog.show()
            }
            it.isComplete {
                loadingDialog.dismiss()
            }
        }
        //上传人像照片
        vm.selectSubscribe(this, SignNameState::uploadUserPicture, UniqueOnly("uploadUserPicture")) {
            it.isFail(errorHandler)
            it.isLoading {
                loadingDialog.show()
            }
            it.isComplete {
                loadingDialog.dismiss()
            }
            // Navigation only; this activity is not finished here.
            it.isSuccess {
                //去到签名成功页面
                Router.instance.build("/notarize/signSucceed").go(this)
            }
        }
    }

    /**
     * Example: with no upload yet or a failed one, the signature is uploaded; while Loading,
     * clicks are ignored; after Success, say when the photo step was abandoned, the click only
     * reopens the photo dialog and the signature is not sent again.
     */
    private fun handleConfirmClick() {
        //先判断是否已上传过签名，上传过表示拍照时出现问题，只需要再拍照
        val uploadSignName = withState(vm) { it.uploadSignName }
        if (uploadSignName is Success) {
            showTakePhotoDialog()
            return
        }
        if (uploadSignName is Loading) {
            return
        }
        // The bitmap is read at click time, so a reset via resignBtn before confirming changes
        // what is uploaded.
        val signBitmap = doodleView.signBitmap
        vm.uploadSignature(signBitmap, id)
    }

    /**
     * Opens the front camera with the picker limited to the listed MIME types; the result's path
     * becomes the uploaded File, and the subscription is released by disposeOnClear.
     */
    private fun toTakePhoto() {
        this
            .imagePicker(listOf("image/bmp", "image/jpeg", "image/jpeg", "image/png"))
            .goForResult(MediaType.FrontCamera)
            .subscribe(Consumer {
                vm.uploadUserPicture(File(it.path),id)
            }).disposeOnClear()
    }

    /**
     * Only the positive button starts the camera; dismissing leaves the signature uploaded, so the
     * next confirm returns here.
     */
    private fun showTakePhotoDialog() {
        createCommonDialog("温馨提示", QuSpan.Builder()
            .append("为保证签名效力，请拍摄上传您此刻的")
            .setColor(res2ColorInt(R.color.textMainColor))
            .append("正脸人像照")
            .setColor(res2ColorInt(R.color.mainColor))
            .append("，并确保照片清晰无糊")
            .setColor(res2ColorInt(R.color.textMainColor))
            .create()
            .richTxt(), onPositiveListener = {
            toTakePhoto()
        }).show()
    }
}
