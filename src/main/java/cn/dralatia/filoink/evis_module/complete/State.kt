/*
 * Picks the noun for completion texts by comparing type values: File and Content give 存证, and
 * every other category gives 取证.
 */
package cn.dralatia.filoink.evis_module.complete

import cn.dralatia.filoink.evis_module.category.CategoryType

data class State(val categoryType: CategoryType) {
    val evisType: String get() = when (categoryType.type) {
        CategoryType.File.type,
        CategoryType.Content.type,            -> "存证"
        else                                  -> "取证"
    }
}
