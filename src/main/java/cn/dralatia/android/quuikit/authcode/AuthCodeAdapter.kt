/*
 * Adapter for the code widget. It holds the item values, forwards view creation and binding to its
 * single delegate, and carries the completion callback. Call addDelegate and onComplete before
 * initialize. initialize copies the current callback into the widget and then sets the adapter,
 * which renders at once and needs the delegate.
 */
package cn.dralatia.android.quuikit.authcode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.QuUICachedAdapter

/**
 * 验证码专用的适配器
 * */
class AuthCodeAdapter(
    private val target: AuthCodeWidget,
    private var items: List<Int>
) : QuUICachedAdapter<Int>() {

    private var onComplete: ((String) -> Unit)? = null
    private val bindMap = mutableListOf<BaseDelegate>()

    override fun onBindView(view: View, data: Int) {
        // first() throws NoSuchElementException when no delegate has been added.
        bindMap.first().onBindView(view, data)
    }

    override fun itemCount() = items.size

    override fun onCreateView(parent: ViewGroup, position: Int): View {
        val delegate = bindMap.first()
        val view = delegate.onCreateView(LayoutInflater.from(parent.context), parent, position)
        // onViewCreated runs only for newly created views, not for views taken from the pool.
        delegate.onViewCreated(view)
        return view
    }

    /**
     * 访问条目
     * */
    fun getItem(index: Int): Int {
        return items[index]
    }

    /**
     * 更新控件元素
     * */
    fun update(newItems: List<Int>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    /**
     * 为当前 Adapter 添加一个代理
     * */
    fun addDelegate(delegate: BaseDelegate): AuthCodeAdapter {
        // A second delegate is rejected, because every call only reads the first one.
        if (bindMap.isNotEmpty()) {
            throw IllegalStateException("only support single delegate")
        }
        bindMap.add(delegate)

        return this
    }

    /**
     * 当上部的几个编辑框全部完成,被触发
     * */
    fun onComplete(block: (String) -> Unit): AuthCodeAdapter {
        onComplete = block
        return this
    }

    /**
     * 为 [AuthCodeWidget] 绑定当前的 [AuthCodeAdapter]
     * */
    fun initialize(): AuthCodeAdapter {
        // The callback is copied here, so a later call to onComplete does not reach the widget.
        target.onComplete(onComplete)
        target.setAdapter(this)
        return this
    }
}
