/*
 * Defines the fixed set of evidence categories, each pairing an integer code with a display title,
 * and converts a raw code back into its category or its skin icon. The codes -4 to -1 cover the
 * recording, photo and screen capture kinds, while 0, 1 and 2 cover file, content and web.
 */
package cn.dralatia.filoink.evis_module.category

import com.dralatia.res_lib.CommonRes

import java.io.Serializable

/**
 * 类型，提供给分类取证列表使用
 * */
sealed class CategoryType(val type: Int, val title: String) : Serializable {
    /**
     * 录音
     * */
    object Audio : CategoryType(-1, "录音取证")
    /**
     * 录像
     * */
    object Video : CategoryType(-2, "录像取证")
    /**
     * 拍照
     * */
    object Photo : CategoryType(-3, "拍照取证")
    /**
     * 录屏
     * */
    object Screen : CategoryType(-4, "录屏取证")
    /**
     * 网页
     * */
    object Web : CategoryType(2, "网页取证")
    /**
     * 文件
     * */
    object File : CategoryType(0, "文件存证")
    /**
     * 内容
     * */
    object Content : CategoryType(1, "内容存证")

    companion object {
        /**
         * 转换取证类型
         * */
        fun mapper(type: Int) = when (type) {
            // Matches each raw code against that object's own code, so an unlisted code such as 3
            // throws instead of returning a default category.
            Audio.type -> Audio
            Video.type -> Video
            Photo.type -> Photo
            Screen.type -> Screen
            Web.type -> Web
            File.type -> File
            Content.type -> Content
            else -> throw IllegalStateException("unknown type: $type")
        }

        /**
         * 转换取证类型对应的图标，无皮肤资源或未知类型时返回空串
         * */
        fun mapperRes(type: Int): String {
            // A null at any step of the skin chain ends the lookup before the code is even
            // checked.
            val res = CommonRes.res?.skinMobileModel?.eviPics ?: return ""
            return when (type) {
                Audio.type -> res.eviSoundPic
                Video.type -> res.eviVideoPic
                Photo.type -> res.eviPhotoPic
                Screen.type -> res.eviScreenPic
                Web.type -> res.eviWebPic
                File.type -> res.eviFilePic
                Content.type -> res.eviTextPic
                else -> ""
            }
        }
    }
}
