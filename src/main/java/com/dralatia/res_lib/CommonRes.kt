/*
 * Keeps one shared SkinResDTO and derives display strings and upload or recording limits from it.
 * Until setRes is called, or wherever a nested part is null, each getter falls back to a fixed
 * default such as an empty string, 10 or 5.
 */
package com.dralatia.res_lib

object CommonRes {

    var res: SkinResDTO? = null
        /**
         * JvmName keeps the generated accessors from clashing with the explicit getRes and setRes
         * below.
         */
        @JvmName("res") get
        @JvmName("res") set

    fun getRes(): SkinResDTO? = res

    fun setRes(res: SkinResDTO?) {
        this.res = res
    }

    // the property forms callers read the getters below by
    val feeRules: FeeRules? @JvmName("feeRules") get() = getFeeRules()
    /**
     * Without JvmName, these generated getters would clash on the JVM with the explicit getter
     * functions of the same names.
     */
    val maxPicNum: Int @JvmName("maxPicNum") get() = getMaxPicNum()
    val maxFileSize: Long @JvmName("maxFileSize") get() = getMaxFileSize()
    val maxFileUploadMB: Long @JvmName("maxFileUploadMB") get() = getMaxFileUploadMB()
    val maxContentLength: Long @JvmName("maxContentLength") get() = getMaxContentLength()

    fun getAboutUsTxt(): String{
        return res?.skinMobileModel?.aboutUsText ?: ""
    }

    fun getPlatName(): String {
        return res?.skinCommonModel?.platName ?: ""
    }

    fun getNotarizeProvider(): String {
        return res?.skinCommonModel?.notarizeName ?: ""
    }

    fun getFeeRules(): FeeRules? {
        return res?.feeRules
    }

    fun getMaxPicNum(): Int {
        return res?.feeRules?.photo?.maxSize ?: 10
    }

    // 音频
    fun getMaxAudioRtmpTime(): Long {
        val maxTime = res?.feeRules?.sound?.maxSize ?: 30.0
        // Scales by 60 and truncates: the 30.0 default gives 1800, and 0.75 gives 45.
        return (maxTime * 60).toLong()
    }

    // 视频
    fun getMaxVideoRtmpTime(): Long {
        val maxTime = res?.feeRules?.video?.maxSize ?: 30.0
        return (maxTime * 60).toLong()
    }

    // 屏幕
    fun getMaxScreenRtmpTime(): Long {
        val maxTime = res?.feeRules?.screen?.maxSize ?: 30.0
        return (maxTime * 60).toLong()
    }

    // 文件最大字节数
    // maxSize: 单位M
    fun getMaxFileSize(): Long {
        val maxSize = getMaxFileUploadMB()
        // The default of 5 becomes 5242880 bytes.
        return maxSize * 1024 * 1024
    }

    fun getMaxFileUploadMB(): Long {
        return (res?.feeRules?.file?.maxSize ?: 5)
    }

    fun getMaxContentLength(): Long {
        return (res?.feeRules?.content?.maxSize ?: 1000)
    }

}
