package cn.dralatia.filoink.evis_module.category

/**
 * Menu labels; the overflow handler gets them from State.menus.
 */
const val DETAIL = "查看详情"

const val INVITE = "查看确认函"

const val EXTRAS_CATEGORY = "category"
