/*
 * Configures an AMap location client through a fluent Builder and exposes it as an Observable. The
 * Builder fills an AMapLocationClientOption, and build passes it to the private constructor. Then
 * init forces high-accuracy mode before applying the option to the client.
 */
package cn.dralatia.android.qulocation

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

import io.reactivex.Observable

class QuLocation private constructor(private val context: Context, private val option: AMapLocationClientOption) {

  private val client = AMapLocationClient(context.applicationContext)

  init {
    // Replaces any mode already set on the option, since the Builder has no setter for the mode.
    option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
    client.setLocationOption(option)
  }

  private constructor(builder: Builder): this(builder.context.applicationContext, builder.aMapLocationClientOption)

  class Builder(val context: Context) {
    val aMapLocationClientOption = AMapLocationClientOption()

    fun needAddress(isNeedAddress: Boolean): Builder {
      aMapLocationClientOption.isNeedAddress = isNeedAddress
      return this
    }

    fun interval(interval: Long): Builder {
      aMapLocationClientOption.interval = interval
      return this
    }

    fun onceLocation(isOnceLocation: Boolean): Builder {
      aMapLocationClientOption.isOnceLocation = isOnceLocation
      return this
    }

    fun build(): QuLocation = QuLocation(this)
  }

  /**
   * Each returned Observable wraps this same client, and disposing any subscription stops and
   * destroys it.
   */
  fun locate(): Observable<AMapLocation> {
    return LocationObservable(client)
  }
}
