package cn.dralatia.filoink.evis_module.photo.form

import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.photo.BaseEvidenceRepo

import io.reactivex.Observable

import java.io.File

/**
 * 提交图片 存证 数据仓库
 */
class SubmitRepository : BaseEvidenceRepo() {

    /**
     * 生成本地图片的存证
     */
    fun submit(name: String, file: File, uuid: String, lat: Double?, lng: Double?): Observable<Any> = uploadEvidences(name, file, CategoryType.Photo.type, uuid, lat.toString(), lng.toString())

}
