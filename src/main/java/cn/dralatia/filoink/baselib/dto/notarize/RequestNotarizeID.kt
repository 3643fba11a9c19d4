package cn.dralatia.filoink.baselib.dto.notarize

/**
 * @Description 提交图片到公证处及上传视频都需要的公证处订单ID
 */
data class RequestNotarizeID(
    val id: String
)
