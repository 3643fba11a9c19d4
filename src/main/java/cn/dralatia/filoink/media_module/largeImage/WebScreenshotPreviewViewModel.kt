/*
 * Downloads a remote file into a given file while reporting progress, and copies an image obtained
 * from QuImageLoader into a folder on external storage, recording the outcome in
 * WebScreenshotPreviewState. download streams the response body from fileApi into saveToLocal. It
 * turns each emitted fraction, the error and the completion into the progress field, and execute
 * stores the request in seeRawRequest. save gets a file from the loader, copies it through
 * saveToSDCard and stores the request in saveRequest.
 */
package cn.dralatia.filoink.media_module.largeImage

import android.content.Context
import android.os.Environment
import cn.dralatia.android.mvvmlite.BaseViewModel
import cn.dralatia.android.quuikit.imageloader.QuImageLoader
import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.http.service.FileApi
import cn.dralatia.filoink.media_module.largeImage.progressbar.ProgressBar
import cn.dralatia.filoink.net.QuClient
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

class WebScreenshotPreviewViewModel : BaseViewModel<WebScreenshotPreviewState>(WebScreenshotPreviewState()) {

    private val fileApi = QuClient.INSTANCE.provideApi(FileApi::class.java)

    /**
     * Each written chunk sets progress to DOWNLOADING, which is later replaced by FAILED or
     * SUCCEED.
     */
    fun download(rawUrl: String, outputFile: File) {
        fileApi.stream(rawUrl)
            .flatMap { responseBody -> saveToLocal(responseBody, outputFile) }
            .io2main()
            .doOnError { setState { copy(progress = ProgressBar.State.FAILED) } }
            .doOnNext { t -> setState { copy(progress = ProgressBar.State.DOWNLOADING(t)) } }
            .doOnComplete { setState { copy(progress = ProgressBar.State.SUCCEED) } }
            .execute({ it }, { copy(seeRawRequest = it) })
    }

    fun save(context: Context, rawUrl: String) {
        QuImageLoader.Builder(context)
            .create()
            .getFile(rawUrl)
            .flatMap { saveToSDCard(it) }
            .io2main()
            .execute({ }, { copy(saveRequest = it) })
    }

    private fun saveToLocal(responseBody: ResponseBody, file: File): Observable<Float> {
        // With a 2 KB buffer, a 5000-byte body takes at least three reads, so it emits at least
        // three progress values.
        val buffer = ByteArray(2 * 1024)
        var currentLength = 0
        return Observable.create<Float> { emitter ->
            try {
                responseBody.byteStream().use { ips ->
                    FileOutputStream(file).use { os ->
                        while (true) {
                            val readLength = ips.read(buffer)
                            // read returns -1 at the end of the stream; this branch also treats 0
                            // as the end and completes.
                            if (readLength > 0) {
                                os.write(buffer, 0, readLength)
                                currentLength += readLength
                                // The fraction is computed after each write, so progress rises
                                // chunk by chunk.
                                emitter.onNext(calProgress(currentLength, responseBody.contentLength()))
                            } else {
                                emitter.onComplete()
                                break
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Failures while opening, reading or writing all end here, which download turns
                // into FAILED.
                emitter.onError(e)
            }
        }
    }

    private fun saveToSDCard(sourceFile: File) = Single.create<Unit> { emitter ->
        try {
            val absPath =
                Environment.getExternalStorageDirectory().toString() + File.separator + "filoink-download" + File.separator + sourceFile.name + ".jpg"
            // Passing true overwrites an existing file with the same name.
            sourceFile.copyTo(File(absPath), true)
            emitter.onSuccess(Unit)
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    /**
     * Float division: 2048 bytes of 8192 gives 0.25.
     */
    private fun calProgress(currentLength: Int, contentLength: Long) = currentLength.toFloat() / contentLength
}
