/*
 * Headless fragment that opens the system open-document screen and turns its result into an
 * Observable. startDocumentForResult installs a fresh PublishSubject, and the chooser launches
 * only once that subject is subscribed. onActivityResult then emits the Uri and completes the
 * subject. A cancelled result, or a result with no data, emits nothing and leaves the subject
 * uncompleted.
 */
package cn.dralatia.android.qufilepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

private const val REQUEST_CODE = 1

class ProxyFragment : Fragment(), Proxy {
    private var subject: Subject<Uri> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is retained across configuration changes, so the subject survives activity
        // recreation and the result still reaches the subscriber.
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // Only this fragment's request code with an OK result carrying data is handled; everything
        // else is ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && resultData != null) {
            val uri = handleUri(resultData.data)
            subject.onNext(uri)
            subject.onComplete()
        }
    }

    override fun startDocumentForResult(mimeType: List<String>): Observable<Uri> {
        // A new subject per call means a subject completed by an earlier pick is never reused.
        subject = PublishSubject.create<Uri>()
        // The chooser opens on each subscription, not on this call, so subscribing twice launches
        // it twice.
        return subject.doOnSubscribe { performFileSearch(mimeType) }
    }

    private fun performFileSearch(mimeType: List<String>) {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type lets EXTRA_MIME_TYPES narrow the selectable documents to the
            // listed types.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeType.toTypedArray())
            startActivityForResult(this, REQUEST_CODE)
        }
    }

    /**
     * A null data Uri becomes Uri.EMPTY, so subscribers receive a non-null value.
     */
    private fun handleUri(uri: Uri?) = uri ?: Uri.EMPTY
}
