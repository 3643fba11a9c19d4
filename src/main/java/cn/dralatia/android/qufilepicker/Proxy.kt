/*
 * Contract for the object that launches the document chooser and reports the picked Uri.
 */
package cn.dralatia.android.qufilepicker

import android.net.Uri
import io.reactivex.Observable

interface Proxy {
    fun startDocumentForResult(mimeType: List<String>): Observable<Uri>
}
