/*
 * Headless fragment that launches the camera or a gallery picker and delivers the result as a
 * single Uri on an RxJava stream. A start method records the media type and swaps in a fresh
 * subject. Subscribing triggers the launch. onActivityResult then uses the recorded type to choose
 * between the returned Uri and the temp file the camera wrote.
 */
package cn.dralatia.android.quimagepicker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.File

@SuppressLint("QueryPermissionsNeeded")
class ProxyFragment : Fragment(), Proxy {

    private var subject: Subject<Uri> = PublishSubject.create()
    private var mediaType: MediaType? = null
    private var outputFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the subject, media type and output file, across
        // activity recreation on configuration changes.
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // A non-OK result, or a Gallery result with no Intent, emits nothing and leaves the
        // subject open.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            when (val mediaType = this.mediaType) {
                is MediaType.Gallery -> {
                    if (resultData != null) {
                        val fileUri = resultData.data.parse(context)
                        subject.onNext(fileUri)
                        subject.onComplete()
                    }
                }
                is MediaType.Camera, is MediaType.FrontCamera -> {
                    // The camera wrote into outputFile, so the result is that file's file Uri
                    // rather than the Uri passed to the camera.
                    val fileUri = Uri.fromFile(outputFile)
                    subject.onNext(fileUri)
                    subject.onComplete()
                }
                null -> {}
            }
        }
    }

    override fun startCameraForResult(mediaType: MediaType): Observable<Uri> {
        this.mediaType = mediaType
        // A fresh subject per request keeps earlier results off the new stream. The launch waits
        // until subscription so the subscriber is attached before the result arrives.
        subject = PublishSubject.create()
        return subject.doOnSubscribe { performOpenCamera() }
    }

    override fun startGalleryForResult(mediaType: MediaType, mimeType: List<String>): Observable<Uri> {
        this.mediaType = mediaType
        subject = PublishSubject.create()
        return subject.doOnSubscribe { performOpenGallery(mimeType) }
    }

    private fun performOpenGallery(mimeType: List<String>) {
        // Built Gallery or Files app with Action Pick.
        val intent = Intent().apply {
            action = Intent.ACTION_PICK
            type = "image/*"

            putExtra(Intent.EXTRA_MIME_TYPES, mimeType.toTypedArray())
        }

        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun performOpenCamera() {
        val intent = Intent()
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createOutputUri())

        if (mediaType == MediaType.FrontCamera) {
            // extras that different camera apps read to open the front camera
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1)

            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);

            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }

        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun createOutputUri(): Uri? {
        val storageDir: File = context!!.cacheDir
        // createTempFile adds a unique middle part to the "from_camera" prefix and ".jpg" suffix
        // in the cache dir. The file is remembered for onActivityResult.
        outputFile = File.createTempFile("from_camera", ".jpg", storageDir)
        return getUriFromFile(context, outputFile)
    }
}
