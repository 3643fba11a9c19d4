/*
 * Runs the file evidence screen. Picking a Uri resolves it to a local File on an IO thread, the
 * user supplies a name, and submit uploads the name, the file and the Android ID through
 * SubmitRepository. Each state change recomputes submitEnable.
 */
package cn.dralatia.filoink.evis_module.file

import android.annotation.SuppressLint
import android.net.Uri
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.dralatia.res_lib.CommonRes
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class EvidenceFileVM(state: FileEvidenceState) :
    BaseViewModel<FileEvidenceState>(state) {
    private val repository = SubmitRepository()

    init {
        // Enables submit only when a file is resolved and the name is non-empty; for example, a
        // resolved file with an empty name gives false.
        subscribe { item ->
            setState {
                copy(submitEnable = item.realFile != null && item.name.isNotEmpty())
            }
        }
    }

    fun onNameChange(name: String) {
        setState {
            copy(name = name)
        }
    }

    fun setFileUri(uri: Uri) {
        setState {
            copy(uri = uri)
        }
        val flow =
            Observable.just(uri)
                .map { uri2File(uri) }
        // it() yields the File only on success, so realFile stays null while loading or after a
        // failure.
        execute(flow.subscribeOnIO()) {
            copy(
                realFile = it()
            )
        }
    }

    fun submit() {
        withState { state ->
            if (state.realFile == null) return@withState
            val flow =
                Observable.just(state)
                    .doOnNext {
                        // A file at or above maxFileSize throws here, and execute records this as
                        // a failed request.
                        if (state.realFile.length() >= CommonRes.maxFileSize) {
                            throw  Throwable("文件上传大小不超过${CommonRes.maxFileUploadMB}MB")
                        }
                    }
                    .flatMap {
                        repository.submit(
                            state.name,
                            state.realFile,
                            DeviceUtils.getAndroidID(), null, null
                        )
                    }
            execute(flow.subscribeOnIO()) {
                copy(
                    request = it
                )
            }
        }
    }

    @SuppressLint("Recycle")
    private fun uri2File(uri: Uri): File {
        // When UriUtils cannot map the Uri, the content is copied into the app's external cache.
        return UriUtils.uri2File(uri) ?: run {
            val fileName = repository.getFileNameFromUri(uri, "code")
            val baseDir = File(Utils.getApp().externalCacheDir?.absolutePath + "/delete/")
            // Only the name's last segment is kept, and the canonical-path check rejects targets
            // outside baseDir.
            val target = File(baseDir, File(fileName).name)
            if (!target.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                throw Throwable("无法访问到当前文件！")
            }
            val filePath: String = target.path
            // Deleting and recreating the file also creates the missing delete directory.
            FileUtils.delete(filePath)
            FileUtils.createOrExistsFile(filePath)

            val pfd =
                Utils.getApp().contentResolver.openFileDescriptor(
                    uri,
                    "r"
                )//表示需要读取该文件
            // use closes both streams even if the copy throws.
            FileInputStream(pfd?.fileDescriptor).use { `in` ->
                FileOutputStream(File(filePath)).use { out ->
                    `in`.copyTo(out)
                }
            }

            if (filePath.isNullOrEmpty()) {
                throw Throwable("无法访问到当前文件！")
            }

            File(filePath)
        }
    }

    companion object {
    }
}
