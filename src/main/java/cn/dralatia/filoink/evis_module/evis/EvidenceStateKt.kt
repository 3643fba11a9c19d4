/*
 * Lists the seven evidence categories in a fixed order and derives from that list the tab titles
 * and one CategoryFragment creator per page. Each fragment gets its category as a serialized
 * "category" argument.
 */
@file:JvmName("EvidenceStateKt")

package cn.dralatia.filoink.evis_module.evis

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.dralatia.android.quuikit.tablayout.TabVO
import cn.dralatia.filoink.evis_module.category.CategoryFragment
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.widget.viewpager2.FragmentCreator

/**
 * Builds a new list on each read, and tabs and fragCreators map from it, so tab and page positions
 * line up.
 */
val category: List<CategoryType>
	get() = listOf(
		CategoryType.Audio,
		CategoryType.Video,
		CategoryType.Photo,
		CategoryType.Screen,
		CategoryType.Web,
		CategoryType.File,
		CategoryType.Content,
	)

val tabs: List<TabVO>
	get() = category.map {
		TabDelegate.State(
			title = it.title
		)
	}

val fragCreators: List<FragmentCreator<*>>
	get() = category.map {
		object: FragmentCreator<CategoryType>(
			data = it,
			clazz = CategoryFragment::class.java
		) {
			override fun initArgument(t: CategoryType, fragment: Fragment) {
				fragment.arguments = Bundle().apply {
					putSerializable("category", t)
				}
			}
		}
	}

// Tab index of a category
fun Any.mapper(): Int {
	// Indices follow the order of category, so Photo gives 2, the third tab; any other value
	// throws IllegalStateException.
	return when (this) {
		is CategoryType.Audio -> 0
		is CategoryType.Video -> 1
		is CategoryType.Photo -> 2
		is CategoryType.Screen -> 3
		is CategoryType.Web -> 4
		is CategoryType.File -> 5
		is CategoryType.Content -> 6
		else -> throw IllegalStateException()
	}
}
