/*
 * Extension functions that move RxJava work onto the io scheduler and deliver results on the
 * Android main thread, for Observable, Single and Completable. Each wraps its scheduler calls in
 * compose, so it can be inserted anywhere in a chain like any other operator.
 */
package cn.dralatia.android.utillib

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.subscribeOnIO(): Observable<T> =
    this.compose {
        it.subscribeOn(Schedulers.io())
    }

fun <T> Single<T>.subscribeOnIO(): Single<T> =
    this.compose {
        it.subscribeOn(Schedulers.io())
    }

fun <T> Observable<T>.observeOnMain(): Observable<T> =
    this.compose {
        it.observeOn(AndroidSchedulers.mainThread())
    }

fun <T> Observable<T>.observeOnIO(): Observable<T> =
    this.compose {
        it.observeOn(Schedulers.io())
    }

fun <T> Single<T>.observeOnMain(): Single<T> =
    this.compose {
        it.observeOn(AndroidSchedulers.mainThread())
    }

/**
 * subscribeOn picks the thread where the upstream source runs, and observeOn moves downstream
 * delivery, so the source works on io while subscribers are called on the main thread.
 */
fun <T> Observable<T>.io2main(): Observable<T> =
    this.compose {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

fun <T> Single<T>.io2main(): Single<T> =
    this.compose {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

fun <T> Completable.io2main(): Completable =
    this.compose {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
