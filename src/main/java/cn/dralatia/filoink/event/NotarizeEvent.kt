/*
 * Event payload that pairs a category type with an identifier string.
 */
package cn.dralatia.filoink.event

import cn.dralatia.filoink.evis_module.category.CategoryType

data class NotarizeEvent(val type: CategoryType,val id: String)
