package cn.dralatia.filoink.utils

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.dralatia.android.utillib.io2main
import cn.dralatia.filoink.baselib.http.service.FileApi
import cn.dralatia.filoink.net.QuClient

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

import java.io.File
import java.io.FileOutputStream

/**
 * Downloads [url] into [filePath] on the IO scheduler and reports progress, or the failure, to the
 * listener on the main thread; the download is dropped when [lifecycle] is destroyed.
 */
class Download(
    private val url: String,
    private val lifecycle: Lifecycle,
    private val filePath: String
) : LifecycleObserver {

    private var listener: ProgressListener? = null

    private var disposable: Disposable? = null

    fun setProgressListener(listener: ProgressListener) {
        this.listener = listener
    }

    /**
     * Starts the download and returns at once; call it on the main thread.
     */
    fun run() {
        lifecycle.addObserver(this)
        disposable = QuClient.INSTANCE.provideApi(FileApi::class.java)
            .stream(url)
            .flatMap { save(it, File(filePath)) }
            .io2main()
            .subscribe({ (bytesRead, contentLength, done) ->
                listener?.update(bytesRead, contentLength, done)
            }, {
                Log.e("Download", "download of $url failed", it)
                listener?.failed(it)
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable?.dispose()
    }

    /**
     * Emits (bytes read, content length, done) after each chunk written, and once more with done
     * when the file is complete and closed.
     */
    private fun save(body: ResponseBody, file: File): Observable<Triple<Long, Long, Boolean>> {
        return Observable.create { emitter ->
            try {
                val contentLength = body.contentLength()
                var bytesRead = 0L
                file.parentFile?.mkdirs()
                body.byteStream().use { ips ->
                    FileOutputStream(file).use { os ->
                        val buffer = ByteArray(8 * 1024)
                        while (!emitter.isDisposed) {
                            val readLength = ips.read(buffer)
                            if (readLength < 0) break
                            os.write(buffer, 0, readLength)
                            bytesRead += readLength
                            emitter.onNext(Triple(bytesRead, contentLength, false))
                        }
                    }
                }
                emitter.onNext(Triple(bytesRead, contentLength, true))
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.tryOnError(e)
            }
        }
    }
}
