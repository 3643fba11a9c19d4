/*
 * Concrete binder adapter type that the RecyclerView helpers create and detect.
 */
package cn.dralatia.filoink.widget.recyclerview

import com.chad.library.adapter.base.BaseBinderAdapter

class BaseCymBinderAdapter : BaseBinderAdapter()
