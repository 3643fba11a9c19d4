/*
 * Public picker contract: one call per capture or pick, yielding the result Uri.
 */
package cn.dralatia.android.quimagepicker

import android.net.Uri
import io.reactivex.Observable

interface IImagePicker {

    fun goForResult(mediaType: MediaType): Observable<Uri>
}
