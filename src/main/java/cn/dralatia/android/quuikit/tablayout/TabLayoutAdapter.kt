/*
 * Supplies tab views for a QuTabLayout from a list of TabVO items, handing inflation and binding
 * to a single BaseDelegate. addDelegate must be called before any view is created or bound,
 * because both paths take the first delegate from bindMap. initialize installs the adapter on the
 * layout, whose setter registers its observer and notifies, so tabs are built and bound. update
 * swaps the list and notifies again.
 */
package cn.dralatia.android.quuikit.tablayout

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import cn.dralatia.android.quuikit.QuUICachedAdapter

class TabLayoutAdapter(private var items: List<out TabVO>, private val tabLayout: QuTabLayout) :
    QuUICachedAdapter<TabVO>() {

    private val bindMap = mutableListOf<BaseDelegate>()

    override fun onCreateView(parent: ViewGroup, position: Int): View {
        val delegate = bindMap.first()
        val inflater = LayoutInflater.from(parent.context)
        val view = delegate.onCreateView(inflater, parent, items[position])
        // Every call wraps the view in a new VH, so its id cache lasts only for that call;
        // onBindView works the same way.
        delegate.onCreateHolder(VH(view))
        return view
    }

    override fun onBindView(view: View, data: TabVO) {
        val delegate = bindMap.first()
        delegate.onBindHolder(VH(view), data)
    }

    override fun itemCount(): Int {
        return items.size
    }

    fun addDelegate(delegate: BaseDelegate): TabLayoutAdapter {
        if (bindMap.isNotEmpty()) {
            throw IllegalStateException("only support single delegate")
        }
        bindMap.add(delegate)
        return this
    }

    fun addOnTabSelectedListener(init: OnTabSelectedListenerImpl.() -> Unit): TabLayoutAdapter {
        tabLayout._addOnTabSelectedListener(init)
        return this
    }

    fun initialize() {
        tabLayout.adapter = this
    }

    fun getItem(position: Int): TabVO {
        return items[position]
    }

    fun update(newItems: List<TabVO>) {
        items = newItems
        super.notifyDataSetChanged()
    }

    class VH(val containerView: View) {

        private val views = SparseArray<View>()

        /**
         * Evaluates mapper once and runs block on this holder with the result.
         */
        fun <T> bind(mapper: () -> T, block: VH.(T) -> Unit) {
            block.invoke(this, mapper.invoke())
        }

        fun <T : View> getView(@IdRes id: Int): T {
            // Caches lookups by id, so repeated calls on one holder search the view hierarchy only
            // once.
            var view = views.get(id)
            if (view == null) {
                view = containerView.findViewById(id)
                views.put(id, view)
            }

            return view as T
        }

        fun setText(@IdRes id: Int, text: String): VH {
            getView<TextView>(id).text = text
            return this
        }

        fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int): VH {
            getView<ImageView>(id).setImageResource(resId)
            return this
        }
    }
}
