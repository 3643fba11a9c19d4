/*
 * Queues photo files for upload, attaches a one-shot location fix to each, and starts uploads on a
 * two-thread pool. addFile stores a task keyed by absolute path and publishes the list; only after
 * the location arrives does it call taskLoop, which marks the first unstarted task LOADING and
 * hands it to the pool. When an upload ends, the task's doFinally marks it DONE, frees a slot and
 * calls taskLoop, so each finish pulls the next task. addFile, taskLoop and removeTask synchronize
 * on the repo; release disposes everything and stops the pool.
 */
package cn.dralatia.filoink.evis_module.photo

import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.dralatia.android.qulocation.QuLocation
import cn.dralatia.filoink.baselib.dto.attachment.AttachmentVO
import cn.dralatia.filoink.baselib.http.FileRepository
import cn.dralatia.filoink.net.ProgressRequestBody

import com.blankj.utilcode.util.Utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class PhotoUploadRepo : ProgressRequestBody.ProgressCallback {
    companion object {
        const val LOADING = 0
        const val DONE = 1
        const val UN_START = -1
    }

    private val fileRepo = FileRepository()
    var picListLiveData: MutableLiveData<List<UploadTask>> =
        MutableLiveData<List<UploadTask>>(listOf())
    /**
     * Counts tasks handed to the pool whose upload has not yet finished; taskLoop increments it,
     * doFinally decrements it, release resets it to 0.
     */
    internal val uploadingNum: AtomicInteger =
        AtomicInteger(0)
    private val picList: MutableList<UploadTask> =
        mutableListOf<UploadTask>()
    private var locationDiList = CompositeDisposable()

    private val pool = Executors.newFixedThreadPool(
        2,
        object : ThreadFactory {
            // Threads are named file_upload_thread_0, file_upload_thread_1 and so on, since the id
            // starts at 0.
            private val THREAD_NAME_STEM = "file_upload_thread_%d"
            private val mThreadId = AtomicInteger(0)
            override fun newThread(r: Runnable): Thread {
                val t = Thread(r)
                t.name =
                    String.format(THREAD_NAME_STEM, mThreadId.getAndIncrement())
                return t
            }
        })
    /**
     * @param photoTime 拍摄时间（时间戳）
     */
    @Synchronized
    fun addFile(file: File, photoTime: Long) {
        val task =
            UploadTask(file, photoTime = photoTime)
        // 如果存在相同的file则替换
        val editIndex = picList.indexOfFirst {
            it.key() == task.key()
        }
        if (editIndex >= 0) {
            picList[editIndex] = task
        } else {
            picList.add(task)
        }
        // The list is published at once, but the task stays UN_START until a location (or another
        // taskLoop call) starts it.
        checkTasksState()
        val disposable = QuLocation.Builder(Utils.getApp())
            .onceLocation(true)
            .interval(1000L)
            .build()
            .locate()
            .doOnError { it.printStackTrace() }
            .subscribe({
                task.lat = it.latitude
                task.lng = it.longitude
                taskLoop()
            }, {})
        locationDiList.add(disposable)
    }

    @Synchronized
    internal fun taskLoop() {
        // Starts at most one task per call; the start is allowed while the counter is 0, 1 or 2.
        if (uploadingNum.get() <= 2) {
            picList.firstOrNull {
                it.loadState == UN_START
            }?.let {
                uploadingNum.incrementAndGet()
                it.loadState =
                    LOADING
                pool.execute(it)
            }
        }
    }

    fun retry() {
        // DONE with a null result means the upload ended without emitting an attachment; taskLoop
        // starts one reset task and the rest follow as each upload finishes.
        picList.filter {
            it.loadState == DONE && it.result == null
        }.forEach {
            it.loadState =
                UN_START
        }
        taskLoop()
    }

    internal fun checkTasksState() {
        // postValue lets upload threads publish; observers receive a copy of picList.
        picListLiveData.postValue(getUploadTaskList())
    }

    fun getUploadTaskList(): List<UploadTask> {
        return picList.toList()
    }

    @Synchronized
    fun removeTask(file: File) {
        picList.firstOrNull {
            file.absolutePath == it.file.absolutePath
        }?.let {
            // Disposing fires doFinally, which also frees the counter slot and pulls the next
            // task.
            it.di?.dispose()
            picList.remove(it)
            checkTasksState()
        }

    }

    fun release() {
        locationDiList.dispose()
        // Snapshot taken before clear so the subscriptions can still be disposed.
        val tasks = getUploadTaskList()
        picList.clear()
        tasks.forEach { it.di?.dispose() }
        uploadingNum.set(0)
        try {
            pool.shutdownNow()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onError() {
        // ignore...
    }

    override fun onProgress(progress: ProgressRequestBody.Progress) {
        // ignore...
    }

    /**
     * @param loadState
     * 0：上传中 1：上传结束 -1:未开始
     * @param photoTime 拍摄时间(时间戳)
     */
    inner class UploadTask(
        var file: File,
        var loadState: Int = UN_START,
        var di: Disposable? = null,
        var lat: Double? = null,
        var lng: Double? = null,
        var photoTime: Long? = null,
        var result: AttachmentVO? = null
    ) : Runnable {
        /**
         * Same identity that removeTask compares against.
         */
        fun key() = file.absolutePath

        override fun run() {
            Log.d("PhotoUploadRepo", "thread info ${Thread.currentThread().name}")
            di = fileRepo.uploadPhoto(
                file,
                photoTime!!,
                lat,
                lng,
                this@PhotoUploadRepo
            )
                .doOnNext { result = it }
                .doFinally {
                    // doFinally runs on completion, error or disposal alike.
                    loadState =
                        DONE
                    uploadingNum.decrementAndGet()
                    taskLoop()
                    checkTasksState()
                }
                .subscribe({}, { it.printStackTrace() })
        }
        val filePath: String get() = file.absolutePath
    }
}
