package com.dralatia.res_lib

/**
 * Common skin shared by all clients; every field is a non-null String, so the payload must supply
 * each one.
 */
data class SkinCommonModel(
    val headPic: String,//Logo图片地址
    val notarizeLogoPic: String,//公证保全平台图标URL
    val notarizeName: String,//公证保全平台简称
    val pdfBasePic: String,//水印底图URL
    val pdfSealPic: String,//水印用章URL
    val platName: String//平台名称
)
