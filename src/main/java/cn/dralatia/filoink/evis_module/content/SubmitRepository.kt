/*
 * Wraps the inherited content upload so callers pass only name and content; it attaches the
 * device's Android ID and subscribes the result on the IO scheduler.
 */
package cn.dralatia.filoink.evis_module.content

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.evis_module.photo.BaseEvidenceRepo

import com.blankj.utilcode.util.DeviceUtils

import io.reactivex.Observable

class SubmitRepository : BaseEvidenceRepo() {
    fun submit(name: String, content: String): Observable<Any> {
        val androidID = DeviceUtils.getAndroidID()
        return uploadContentEvidence(name, content, androidID).subscribeOnIO()
    }
}
