/*
 * Turns an activity-for-result call into an Observable: the activity is launched only when the
 * returned Observable is subscribed, and the result later arrives through a PublishSubject. A
 * successful result emits one Intent and then completes, a cancel completes with no item, and a
 * non-cancel result with no data ends in an error.
 */
package cn.dralatia.android.qurouter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class ProxyFragment : Fragment() {

    private var subject = PublishSubject.create<Intent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment, and so the current subject, across configuration changes while the
        // launched activity is open.
        retainInstance = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancel is checked first, so a cancelled result with no data completes and does not
        // error.
        when {
            resultCode == Activity.RESULT_CANCELED -> subject.onComplete()
            data == null -> subject.onError(Throwable("data is null"))
            resultCode == Activity.RESULT_OK -> {
                subject.onNext(data)
                subject.onComplete()
            }
            else -> subject.onComplete()
        }
    }

    /**
     * 收到 onNext 即代表成功，
     */
    fun delegateStartActivityForResult(intent: Intent): Observable<Intent> {
        // Each call makes a fresh subject, so results go to the Observable from the latest call.
        subject = PublishSubject.create<Intent>()
        return subject.doOnSubscribe {
            startActivityForResult(intent, REQUEST_CODE)
        }
    }

    companion object {
        private const val REQUEST_CODE = 1
    }
}
