package com.dralatia.res_lib

/**
 * 计费规则
 */
data class FeeRules(
        val content: Content,
        val file: File,
        val photo: Photo,
        val process: Process,
        val screen: Screen,
        val sound: Sound,
        val video: Video,
        val web: Web)
