/*
 * Grid item for one photo file, rendered by PhotoItemBinder.
 */
package cn.dralatia.filoink.evis_module.photo.forensics

import java.io.File

data class PhotoItemBinderVO(
        val i: Int = 1,
        val file: File
)
