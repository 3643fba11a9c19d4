package cn.dralatia.filoink.evis_module.photo.camera

import com.airbnb.mvrx.MvRxState
import java.io.File

/**
 * 证据链定格拍照的Activity 状态管理类
 */

data class ForensicsCameraState(
        val fileList: List<File> = listOf()
) : MvRxState
