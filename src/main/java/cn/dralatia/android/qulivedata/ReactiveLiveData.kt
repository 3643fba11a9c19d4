/*
 * Builds derived LiveData. map hands off to Transformations, while distinctUntilChanged is built
 * on a private filter that forwards only values passing a predicate through a MediatorLiveData.
 * The keyed variant keeps the last forwarded key in a captured variable, so each returned LiveData
 * has its own state.
 */
package cn.dralatia.android.qulivedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

object ReactiveLiveData {
  fun <T, R> map(source: LiveData<T>, func: (T) -> R): LiveData<R> {
    return Transformations.map(source, func)
  }

  fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> {
    return distinctUntilChanged(source) { it }
  }

  // Emits a value only when its key differs from the key of the last emitted value
  private fun <T, R> distinctUntilChanged(source: LiveData<T>, func: (T) -> R): LiveData<T> {
    var prevKey: R? = null
    return filter(source){
      val key = func(it)
      // Compares with ==, so equal values count as repeats; for example, the values 1, 1, 2 emit 1
      // and then 2.
      if (key == prevKey){
        false
      }else{
        prevKey = key
        true
      }
    }
  }

  private fun <T> filter(source: LiveData<T>, predicate: (T) -> Boolean): LiveData<T> {
    val data = MediatorLiveData<T>()
    data.addSource(source, Observer {
      if (predicate(it)) {
        data.value = it
      }
    })
    return data
  }
}
