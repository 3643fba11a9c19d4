/*
 * Shows a full-screen, non-cancelable dialog that downloads an APK into the cache directory, fills
 * a progress bar as bytes arrive and opens the installer when done. showDialog builds the dialog,
 * whose bind callback calls start; completion then travels from the progress listener through
 * liveData to installAPk.
 */
package cn.dralatia.filoink.biz.update

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.livedata.SingleLiveEvent
import cn.dralatia.filoink.utils.Download
import cn.dralatia.filoink.utils.ProgressListener

import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.kongzue.dialog.v3.CustomDialog

/**
 * @Package cn.dralatia.filoink.biz.update
 * @Description: 封装下载并安装APK的布局
 */
class DownloadApkLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 事件
    var liveData: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        // The layout is inflated into this view, so findViewById here finds the bar; max 100
        // matches the percentage set in update.
        View.inflate(context, R.layout.dialog_app_update_download_apk, this)
        val bar = findViewById<ProgressBar>(R.id.progress)
        bar.max = 100
    }

    fun start(apkUrl: String, owner: LifecycleOwner, dialog: CustomDialog?) {
        // A fixed file name, so every call to start targets the same path.
        val apkFilePath = context.cacheDir.toString() +"/update.apk"
        // 监听下载完成后事件安装
        liveData.observe(owner, Observer { s ->   // 下载完成后安装APK
            installAPk(s)
        })
        // 开始下载
        val download: Download = Download(apkUrl, owner.lifecycle, apkFilePath)
        download.setProgressListener(object : ProgressListener {
            override fun update(
                bytesRead: Long,
                contentLength: Long,
                done: Boolean
            ) {
                // 下载完成通知安装
                if (done) {
                    // The observer registered above receives this path and passes it to
                    // installAPk.
                    liveData.setValue(apkFilePath)
                }
                // Percentage of bytes read: 512 of 2048 bytes gives 0.25 × 100 = 25.
                findViewById<ProgressBar>(R.id.progress).progress =
                    (bytesRead * 1.0 / contentLength * 100).toInt()
            }

            // 下载失败时提示并关闭弹窗
            override fun failed(error: Throwable) {
                ToastUtils.showShort("下载失败，请重试")
                // The dialog is dismissed only when the bind callback supplied one.
                dialog?.doDismiss()
            }
        })
        download.run()
    }

    private fun installAPk(file: String?) {
        if (file != null) {
            // 跳转到安装界面
            val intent = IntentUtils.getInstallAppIntent(file)
            // Started from the application context rather than this view's context.
            Utils.getApp().startActivity(intent)
        }
    }


    companion object {
        fun showDialog(act: AppCompatActivity, apkUrl: String, owner:LifecycleOwner) {
            // The -1 values passed to the layout params mean MATCH_PARENT in both directions; the
            // cast in onBind holds because the view given here is a DownloadApkLoading.
            CustomDialog.build(act, DownloadApkLoading(act), object : CustomDialog.OnBindView {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val layout = v as DownloadApkLoading
                    layout.start(apkUrl,owner,dialog)
                }
            }).setFullScreen(true)
                .setCancelable(false)
                .setCustomLayoutParams(RelativeLayout.LayoutParams(-1,-1))
                .show()
        }
    }

}
