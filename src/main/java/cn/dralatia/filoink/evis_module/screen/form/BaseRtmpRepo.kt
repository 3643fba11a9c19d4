/*
 * Sends a named RTMP request with device id, coordinates and type to the forensics API, or fetches
 * a single location fix to supply those coordinates.
 */
package cn.dralatia.filoink.evis_module.screen.form

import cn.dralatia.android.qulocation.QuLocation
import cn.dralatia.filoink.baselib.dto.RtmpRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.net.NetworkError
import cn.dralatia.filoink.net.QuClient

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.Utils

import io.reactivex.Observable

class BaseRtmpRepo {
    private val forensicsApi: ForensicsApi = QuClient.INSTANCE.provideApi(ForensicsApi::class.java)

    fun submit(
        name: String,
        uuid: String?,
        lat: Double?,
        lng: Double?,
        type: Int
    ): Observable<String> {
        // An empty or null uuid or a missing coordinate returns an error with code -1 and makes no
        // network call.
        if (uuid.isNullOrEmpty() || lat == null || lng == null) {
            return Observable.error(NetworkError("设备标识获取失败", -1))
        }
        // Coordinates are sent as Double text, so 31.5 becomes "31.5"; the handled response is
        // turned into a string.
        return forensicsApi.rtmp(RtmpRequest(lat.toString(), lng.toString(), name, type, uuid))
            .handle()
            .map { it.toString() }
    }

    fun getLocation(): Observable<AMapLocation> {
        // Requests a one-time fix rather than continuous updates.
        return QuLocation.Builder(Utils.getApp()).onceLocation(true).build().locate()
    }
}
