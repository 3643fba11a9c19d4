/*
 * Contract for the hosted component that launches the camera or gallery and streams back the
 * resulting Uri.
 */
package cn.dralatia.android.quimagepicker

import android.net.Uri
import io.reactivex.Observable

interface Proxy {
    fun startCameraForResult(mediaType: MediaType): Observable<Uri>

    fun startGalleryForResult(mediaType: MediaType, mimeType: List<String>): Observable<Uri>
}
