package cn.dralatia.filoink.baselib.dto.notarize

import cn.dralatia.filoink.baselib.dto.FileResponse

/**
 * @Description  提交电子签名所需
 */
data class NotarizeSignNameBody(
    val id: String,                 // 公证处订单id
    val signaturePicture: FileResponse            // 电子签名图片
)
