/*
 * Gallery item holding the path string that Glide loads for display.
 */
package cn.dralatia.filoink.widget.gallery

data class PhotoVO(val path: String) {
}
