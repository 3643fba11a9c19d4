package com.dralatia.res_lib

/**
 * Mobile-only skin; nested picture groups are required objects, not optional.
 */
data class SkinMobileModel(
    val aboutUsText: String,//关于我们内容
    val eviPics: EviPics,//证据上链添加时界面图标
    val homePics: HomePics,//首页
    val otherPics: OtherPics,//其它页面时界面图标
    val pcSite: String//电脑端地址
)
