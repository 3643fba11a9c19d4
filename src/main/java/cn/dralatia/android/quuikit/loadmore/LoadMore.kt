/*
 * Wraps a RecyclerView's current adapter in a LoadMoreAdapter whose footer is drawn by a
 * BaseDelegate, and asks for more data when the list reaches its bottom. Construction needs the
 * adapter and layout manager to be set already. It attaches an OnBottomListener, forwards data
 * changes from the old adapter to the wrapper, then installs the wrapper. setState stores the
 * State that gates the callback and sends it to the footer.
 */
package cn.dralatia.android.quuikit.loadmore

import androidx.recyclerview.widget.RecyclerView

class LoadMore private constructor(recyclerView: RecyclerView, private val delegate: BaseDelegate, private val onLoadMore: (() -> Unit)?) :
    ILoadMore {
    private val realAdapter = recyclerView.adapter!! as RecyclerView.Adapter<RecyclerView.ViewHolder>
    private val loadMoreAdapter = LoadMoreAdapter(realAdapter)
    private var state: ILoadMore.State = ILoadMore.State.SUCCEED(true)
    private val onBottomListener: OnBottomListener
    init {
        onBottomListener = OnBottomListener(recyclerView.layoutManager) {
            // Reaching the bottom triggers onLoadMore only in an idle State that still has more
            // data, so the call is skipped while loading, after a failure, or once exhausted.
            if (!state.failed && !state.loading && state.hasMore) {
                onLoadMore?.invoke()
            }
        }
        recyclerView.addOnScrollListener(onBottomListener)
        realAdapter.registerAdapterDataObserver(AdapterDataObserverImpl(loadMoreAdapter))
        recyclerView.adapter = loadMoreAdapter.addDelegate(delegate)
    }

    override fun setState(state: ILoadMore.State) {
        this.state = state
        loadMoreAdapter.update(listOf(state))
    }

    private constructor(builder: Builder) : this(builder.recyclerView, builder.delegate, builder.onLoadMore)

    class Builder(val recyclerView: RecyclerView) {
        var onLoadMore: (() -> Unit)? = null
            private set
        // Builder defaults to BuildInDelegate and no callback; build() is the only path to the
        // private constructors.
        var delegate: BaseDelegate = BuildInDelegate()

        fun loadMore(block: () -> Unit): Builder {
            onLoadMore = block
            return this
        }

        fun addDelegate(delegate: BaseDelegate): Builder {
            this.delegate = delegate
            return this
        }

        fun build(): LoadMore {
            return LoadMore(this)
        }
    }
}
