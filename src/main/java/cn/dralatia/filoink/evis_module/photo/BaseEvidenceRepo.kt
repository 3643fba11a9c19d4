/*
 * Posts evidence records to the evidence API and asks the forensics API for a streaming URL,
 * returning each as an RxJava Observable. File evidence is first uploaded through FileRepository,
 * and the emitted result becomes the record's evidence URL. Content and photo evidence are posted
 * directly. The streaming request first takes a one-shot location, then pairs it with the device's
 * Android ID. Each evidence chain calls refreshType with the matching category for every emitted
 * response.
 */
package cn.dralatia.filoink.evis_module.photo

import cn.dralatia.android.qulocation.QuLocation
import cn.dralatia.android.utillib.observeOnIO
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.EvidenceRequest
import cn.dralatia.filoink.baselib.dto.RtmpRequest
import cn.dralatia.filoink.baselib.http.FileRepository
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.net.NetworkError
import cn.dralatia.filoink.net.QuClient

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.Observable

import java.io.File

open class BaseEvidenceRepo {
    private val fileRepo = FileRepository()
    private val evidenceApi = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
    private val forensicsApi = QuClient.INSTANCE.provideApi(ForensicsApi::class.java)

    companion object {
        // Matches 1 to 20 characters, each an ASCII letter, digit or CJK ideograph from U+4E00 to
        // U+9FA5; "abc123" matches, "a b" fails on the space.
        const val REGEX_NAME = "^[A-Za-z0-9\\u4e00-\\u9fa5]{1,20}$"
    }


    fun uploadEvidences(
        name: String,
        file: File,
        type: Int,
        uuid: String?,
        lat: String,
        lng: String
    ): Observable<Any> {
        // The evidence post starts only after the upload emits, and the handled upload value is
        // passed in as evidenceUrl.
        return fileRepo.upload(file, type).handle().flatMap {
            evidenceApi.evidence(
                EvidenceRequest(
                    name = name,
                    evidenceUrl = it,
                    type = type,
                    address = uuid,
                    latitude = lat,
                    longitude = lng
                )
            )
        }.handle().doOnNext {
            // CategoryType.mapper converts the numeric type back into a category for refreshType.
            refreshType(CategoryType.mapper(type))
        }
    }

    fun uploadContentEvidence(
        name: String,
        content: String,
        uuid: String
    ): Observable<Any> {
        // Content evidence carries no coordinates, so latitude and longitude are empty strings and
        // the type is fixed to Content.
        val request = EvidenceRequest(
            name = name,
            evidenceContent = content,
            type = CategoryType.Content.type,
            address = uuid,
            latitude = "",
            longitude = ""
        )
        return evidenceApi.evidence(request).handle().doOnNext {
            refreshType(CategoryType.Content)
        }
    }

    fun uploadPhotoEvidence(name: String, uuid: String, photoList: List<Long>): Observable<Any> {
        // Photos are referenced by the ids in photoList, not uploaded by this method.
        val request = EvidenceRequest(
            name = name,
            type = CategoryType.Photo.type,
            address = uuid,
            latitude = "",
            longitude = "",
            evidencePieceIdList = photoList
        )
        return evidenceApi.evidence(request).handle().doOnNext {
            refreshType(CategoryType.Photo)
        }
    }

    fun getRtmpUrl(evidenceName: String, type: CategoryType): Observable<String> {
        // Both the location lookup and the following RTMP request run on IO schedulers; flatMap
        // feeds the fix's coordinates and the Android ID into doGetRtmpUrl.
        return getLocation()
            .subscribeOnIO()
            .observeOnIO()
            .flatMap {
                doGetRtmpUrl(
                    evidenceName,
                    DeviceUtils.getAndroidID(),
                    it.latitude,
                    it.longitude,
                    type.type
                )
            }
    }

    private fun getLocation(): Observable<AMapLocation> {

        // Asks for a single fix that includes address data.
        return QuLocation.Builder(Utils.getApp())
            .onceLocation(true)
            .interval(1000)
            .needAddress(true)
            .build()
            .locate()
    }

    private fun doGetRtmpUrl(
        name: String,
        address: String?,
        lat: Double?,
        lng: Double?, type: Int
    ): Observable<String> {
        // Returns an error with code -1 if the Android ID is null or empty or either coordinate is
        // missing.
        if (address.isNullOrEmpty() || null == lat || null == lng)
            return Observable.error(NetworkError("设备标识获取失败", -1))

        // The Android ID goes out as uuid, and the coordinates go out as their Double toString
        // text; the handled response is turned into a String with toString.
        return forensicsApi.rtmp(
            RtmpRequest(
                lat = lat.toString(),
                lng = lng.toString(),
                name = name,
                type = type,
                uuid = address
            )
        ).handle().map { it.toString() }
    }

    private fun refreshType(categoryType: CategoryType) {
    }
}
