/*
 * Wraps an AMapLocationClient as an RxJava Observable of location fixes. On subscription, one
 * Listener serves as both the observer's Disposable and the client's location listener, and then
 * location starts. Fixes with error code zero go to onNext. Disposing stops and destroys the
 * client.
 */
package cn.dralatia.android.qulocation

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class LocationObservable(private val client: AMapLocationClient) : Observable<AMapLocation>() {
  override fun subscribeActual(observer: Observer<in AMapLocation>) {
    val listener = Listener(client, observer)
    // onSubscribe runs before startLocation, so the observer holds the Disposable before any fix
    // can arrive.
    observer.onSubscribe(listener)
    client.setLocationListener(listener)
    client.startLocation()
  }

  private class Listener(private val client: AMapLocationClient, private val observer: Observer<in AMapLocation>)
    : MainThreadDisposable(), AMapLocationListener {
    override fun onDispose() {
      client.stopLocation()
      client.onDestroy()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
      // Drops fixes that the client delivers after disposal.
      if (isDisposed) return
      if (aMapLocation.errorCode == 0) {
        observer.onNext(aMapLocation)
      } else {
        // A nonzero error code ends the stream and stops location; no later fixes reach this
        // observer.
        observer.onError(Throwable(aMapLocation.errorInfo))
        dispose()
      }
    }
  }
}
