/*
 * Adds map and distinctUntilChanged as extension calls that delegate to ReactiveLiveData.
 */
package cn.dralatia.android.qulivedata

import androidx.lifecycle.LiveData

fun <T, R> LiveData<T>.map(mapper: (T) -> R): LiveData<R> {
  return ReactiveLiveData.map(this, mapper)
}

fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
  return ReactiveLiveData.distinctUntilChanged(this)
}
