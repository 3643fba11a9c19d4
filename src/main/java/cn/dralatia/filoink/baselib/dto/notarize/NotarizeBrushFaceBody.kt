package cn.dralatia.filoink.baselib.dto.notarize

import cn.dralatia.filoink.baselib.dto.FileResponse

/**
 * @Description  刷脸信息
 */
data class NotarizeBrushFaceBody(
    val brushFacePicture: FileResponse,          // 刷脸照片
    val id: String                        // 公证处订单id
)
