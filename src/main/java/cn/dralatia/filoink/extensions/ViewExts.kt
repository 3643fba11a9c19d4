/*
 * Runs a click listener at most once per time window, dropping the clicks that follow the first
 * one within it.
 */
package cn.dralatia.filoink.extensions

import android.view.View
import cn.dralatia.android.utillib.observeOnMain
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Dispose the result to stop listening.
 */
fun View.throttleFirstClick(duration: Long = 500, clickListener: () -> Unit): Disposable {
    return this
        .clicks().throttleFirst(duration, TimeUnit.MILLISECONDS)
        .observeOnMain()
        .subscribe {
            clickListener.invoke()
        }
}
