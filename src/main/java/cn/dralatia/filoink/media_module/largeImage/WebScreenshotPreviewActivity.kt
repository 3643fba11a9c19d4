/*
 * Shows a web screenshot preview: a thumbnail first, then, on request, the full image downloaded
 * into a local file and shown in a zoomable view. The progress bar's start action asks the view
 * model to download the raw URL into outputFile. Progress state flows back through selectSubscribe
 * into render, which swaps the thumbnail for the zoomable view once the state is SUCCEED. Saving
 * is a separate request whose async result becomes a toast or goes to the error chain.
 */
package cn.dralatia.filoink.media_module.largeImage

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.mvvmlite.activityViewModel
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.imageview.QuRoundImageView
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.createIfFileNotExists
import cn.dralatia.android.utillib.format
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.media_module.R
import cn.dralatia.filoink.media_module.largeImage.progressbar.ProgressBar
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

class WebScreenshotPreviewActivity : MVVMBaseActivity() {

    private val viewModel: WebScreenshotPreviewViewModel by lazy {
        activityViewModel(WebScreenshotPreviewViewModel::class.java)
    }
    /**
     * The first access, from the download action or from render, creates the file; later accesses
     * reuse it, so the download target and the displayed image share one path.
     */
    private val outputFile: File by lazy {
        createOutputFile()
    }

    override fun provideLayoutId(): Int = R.layout.activity_largeimage_preview

    override fun initComponents(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.btn_back).setOnClickListener {
            //返回
            close()
        }
        findViewById<QuRoundImageView>(R.id.thumb_image_view).render(parse<CharSequence>("thumbnai_url"))
        findViewById<SubsamplingScaleImageView>(R.id.scale_image_view).setOnClickListener {
            close()
        }

        findViewById<ProgressBar>(R.id.progress_bar).start {
            //开始查看原图
            viewModel.download(parse<String>("raw_url"), outputFile)
        }
        // Cancelling closes the screen rather than returning the bar to idle.
        findViewById<ProgressBar>(R.id.progress_bar).cancel {
            //取消查看原图
            close()
        }
        // Saving is given the raw URL rather than outputFile.
        findViewById<AppCompatImageView>(R.id.iv_download).setOnClickListener {
            //触发保存
            viewModel.save(this, parse<String>("raw_url"))
        }
    }

    /**
     * The idle title, for example 查看原图 (2.3MB) when size is 2.3MB, is pushed both into view-model
     * state and straight onto the bar.
     */
    override fun initState(savedInstanceState: Bundle?) {
        viewModel.setState {
            copy(
                progress = ProgressBar.State.IDLE(
                    title = "查看原图 (${parse<String>("size")})"
                )
            )
        }
        findViewById<ProgressBar>(R.id.progress_bar).setState(
            ProgressBar.State.IDLE(
                title = "查看原图 (${parse<String>("size")})"
            )
        )
    }

    override fun observeVM(savedInstanceState: Bundle?) {
        viewModel.apply {
            selectSubscribe(
                this@WebScreenshotPreviewActivity,
                WebScreenshotPreviewState::progress
            ) {
                render(it)
            }
            // On save, success shows a toast and failure goes to handleError.
            asyncSubscribe(
                this@WebScreenshotPreviewActivity,
                WebScreenshotPreviewState::saveRequest,
                success = {
                    showToast("已保存至本地相册")
                },
                fail = {
                    handleError(it)
                }
            )
        }

    }

    /**
     * The name is the current time to the second plus .jpg, so two files made within the same
     * second get the same path under filesDir/web-screenshot.
     */
    private fun createOutputFile(): File {
        val root = applicationContext.filesDir.toString() + File.separator + "web-screenshot"
        val name = "${System.currentTimeMillis().format("yyyyMMddHHmmss")}.jpg"
        return File(root, name).apply {
            createIfFileNotExists()
        }
    }

    /**
     * Any state other than SUCCEED keeps only the thumbnail visible; SUCCEED shows only the
     * zoomable view.
     */
    private fun render(progress: ProgressBar.State) {
        findViewById<ProgressBar>(R.id.progress_bar).setState(progress)

        findViewById<QuRoundImageView>(R.id.thumb_image_view)
            .ifShow {
                progress !is ProgressBar.State.SUCCEED
            }
        findViewById<SubsamplingScaleImageView>(R.id.scale_image_view)
            .ifShow {
                progress is ProgressBar.State.SUCCEED
            }
        //获取到图片文件，展示图片
        if (progress is ProgressBar.State.SUCCEED) {
            // Reads the same file that was handed to download, so the image is loaded only after
            // the view model reports SUCCEED.
            val uri = Uri.fromFile(outputFile)
            val imageSource = ImageSource.uri(uri)
            findViewById<SubsamplingScaleImageView>(R.id.scale_image_view).setImage(
                imageSource
            )
        }

    }

    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }

    /**
     * Runs the throwable through the error manager with the app's custom parser, which gets this
     * activity as its source, and the custom handler; start comes last in the chain.
     */
    private fun handleError(e: Throwable) {
        QuErrorManager.with(this)
            .exception()
            .error(e)
            .parser(FLCustomErrorParser(ActivitySource(this)))
            .handler(FLCustomErrorHandler())
            .start()
    }

}
