/*
 * Uploads either a user's face photo or a drawn signature for a notarization record and stores the
 * result in the view state. Each public method builds an RxJava chain with the same shape: it
 * prepares a local image file under the cache's notarize/signature folder, uploads it through the
 * shared doUploadFile, wraps the returned FileResponse in a request body with the record id, and
 * posts that body to the notarize API. execute runs the chain on the IO scheduler, and its reducer
 * copies the outcome into one state field per method.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.signName

import android.graphics.Bitmap
import android.util.Log
import cn.forward.androids.utils.ImageUtils
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.BaseApp
import cn.dralatia.filoink.baselib.dto.FileResponse
import cn.dralatia.filoink.baselib.dto.notarize.NotarizeBrushFaceBody
import cn.dralatia.filoink.baselib.dto.notarize.NotarizeSignNameBody
import cn.dralatia.filoink.baselib.http.FileRepository
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.NotarizeApi
import cn.dralatia.filoink.bitmapUtils.BitmapUtils
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.net.QuClient
import io.reactivex.Observable
import java.io.File

class SignNameVM(state: SignNameState) : BaseViewModel<SignNameState>(state) {
    private val notarizeApi = QuClient.INSTANCE.provideApi(NotarizeApi::class.java)

    private val fileRepository = FileRepository()
    /**
     * 上传用户图片
     */
    fun uploadUserPicture(file: File, id: String) {
        Log.d("uploadUserPicture", "file, ${file.path}")
        val path = BaseApp.INSTANCE.cacheDir.path + "/notarize/signature"
        // The millisecond timestamp names both the rotated temp file ("temp" prefix) and the
        // compressed output, so the two files written in one call do not overwrite each other.
        var fileName = System.currentTimeMillis().toString()
        //文件分3步走：旋转-->压缩-->上传
        //1. 旋转调整
        val uploadUserFacePic = Observable.just(file).map {
            // A non-zero EXIF rotation means the pixels must be turned before upload; when it is
            // zero the original file passes through without being decoded or re-saved.
            val readPictureDegree = ImageUtils.getBitmapExifRotate(it.absolutePath)
            if (readPictureDegree != 0) {
                //旋转图片
                val rotateBitmap = com.blankj.utilcode.util.ImageUtils.rotate(com.blankj.utilcode.util.ImageUtils.getBitmap(it), readPictureDegree, 0.5f, 0.5f, true)
                BitmapUtils.saveBitmap2LocalFile(rotateBitmap, path, "temp$fileName")
            } else {
                it
            }
        }.map {//2. 压缩图片
            // The limit passed here is 4 * 1024 * 1024 = 4,194,304, and the compressed file is
            // what gets uploaded.
            BitmapUtils.compressImageFile(it, path, fileName, 4 * 1024 * 1024)
        }.flatMap {
            //3. 上传文件
            doUploadFile(it)
        }.map {
            // The uploaded file's response becomes brushFacePicture, paired with the caller's
            // record id.
            NotarizeBrushFaceBody(brushFacePicture = it, id = id)
        }.flatMap {
            notarizeApi.uploadUserFacePic(it).handle()
        }

        // The reducer stores the chain's result in uploadUserPicture.
        execute(uploadUserFacePic.subscribeOnIO()) { copy(uploadUserPicture = it) }
    }


    /**
     * 上传用户签名
     */
    fun uploadSignature(bitmap: Bitmap, id: String) {
        val path = BaseApp.INSTANCE.cacheDir.path + "/notarize/signature"
        Log.d("Signature", path)
        var fileName = System.currentTimeMillis().toString()
        // The bitmap is written to the cache first because doUploadFile only accepts a File;
        // unlike the photo path, there is no rotation or compression step.
        val uploadSignature = Observable.just(bitmap).map {
            BitmapUtils.saveBitmap2LocalFile(bitmap, path, fileName)
        }.flatMap {
            doUploadFile(it)
        }.map {
            NotarizeSignNameBody(
                id = id,
                signaturePicture = it
            )
        }.flatMap {
            notarizeApi.uploadSignature(it).handle()
        }

        execute(uploadSignature.subscribeOnIO()) {
            // The signature result is kept apart from the photo result, in uploadSignName.
            copy(uploadSignName = it)
        }
    }

    /**
     * Both upload chains share this step, and flatMap runs it inside their chain, so the API call
     * starts only after the file upload emits.
     */
    private fun doUploadFile(file: File): Observable<FileResponse> {
        return file.let {
            fileRepository.upload(it, null)
        }.handle()
    }
}
