/*
 * Shows the evidence list for one category, taken from the routed category value, with
 * pull-to-refresh, paging, and loading, empty and error views. Changes to the view model's items
 * feed the adapter and toggle the status layout, and changes to pageInfo drive the refresh layout.
 * Tapping a row opens the evidence detail, and the overflow menu offers the detail or the
 * confirmation letter at certUrl. A refresh_evidence_list event reloads the list only when it
 * carries a CategoryType of the same type.
 */
package cn.dralatia.filoink.evis_module.category

import android.view.View
import androidx.lifecycle.Observer
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.statuslayout.bind
import cn.dralatia.android.quuikit.statuslayout.update
import cn.dralatia.android.quuikit.statuslayout.buildin.Empty
import cn.dralatia.android.quuikit.statuslayout.buildin.Error
import cn.dralatia.android.quuikit.statuslayout.buildin.Loading
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.dialog.createBottomSheetDialog
import cn.dralatia.android.utillib.chooser.choose
import cn.dralatia.filoink.baselib.listview.handleState
import cn.dralatia.filoink.baselib.listview.setDefaultRefreshHeaderAndFooter
import cn.dralatia.filoink.common.BaseFragment
import cn.dralatia.filoink.databinding.FragmentEvisCategoryBinding
import cn.dralatia.filoink.widget.recyclerview.initQuickBindAdapter
import cn.dralatia.filoink.widget.recyclerview.setBindAdapterDiffData
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

const val DETAIL = "查看详情"

const val INVITE = "查看确认函"

const val EXTRAS_CATEGORY = "category"

class CategoryFragment : BaseFragment() {
    private val vm: CategoryVM by fragmentViewModel()
    private lateinit var binding: FragmentEvisCategoryBinding


    /**
     * Retry from the error view calls initialize with the same category, while pull-to-refresh
     * calls refresh.
     */
    private val onRetry = {
        vm.initialize(parse("category"))
    }
    /**
     * Given to choose as the fallback, which routes to not_support_preview.
     */
    private val notSupport = {
        Router.getInstance().build("not_support_preview").go(this)
    }

    override fun createContentView(): View {
        binding = FragmentEvisCategoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initWidget() {
        binding.rcvList.initQuickBindAdapter()
            .addItemBinder(CategoryDelegate.State::class.java,CategoryDelegate(::toDetail){
                createBottomSheetDialog(it.menus) { item ->
                    onMenuItemClick(item.title, it)
                }.show()
            })

        // The Loading, Empty and Error views are registered before initialize, and Error is given
        // onRetry.
        binding.statusLayout.bind()
            .add(Loading())
            .add(Empty())
            .add(Error(onRetry))
            .initialize()

        binding.refreshLayout.setDefaultRefreshHeaderAndFooter(context!!)
        binding.refreshLayout.setOnRefreshListener {
            vm.refresh(parse("category"))
        }
        binding.refreshLayout.setOnLoadMoreListener {
            vm.loadMoreData(parse("category"))
        }
    }
    override fun initData() {
        vm.refresh(parse("category"))
    }

    override fun observeVM() {
        super.observeVM()
        // Only refresh when the event is for this fragment's category
        LiveEventBus.get<Any>("refresh_evidence_list").observe(this, Observer {
            val t = parse<CategoryType>("category")
            // Payloads that are not a CategoryType are ignored, and categories are matched by
            // their numeric type value.
            if (it is CategoryType)
            {
                if (it.type == t.type)
                {
                    vm.refresh(it)
                }
            }

        })
        // Runs when items changes. The adapter is diffed against the new list. An empty list marks
        // the Empty view as empty and passes true to ifShow; otherwise false is passed.
        vm.selectSubscribe(this, CategoryState::items) {
            binding.rcvList.setBindAdapterDiffData(it)
            if (it.isEmpty()) {
                binding.statusLayout.update(Empty.State(isEmpty = true))
                binding.statusLayout.ifShow { true }
            } else {
                binding.statusLayout.ifShow { false }
            }
        }
        vm.selectSubscribe(this, CategoryState::pageInfo) {
            binding.refreshLayout.handleState(it)
        }

        vm.selectSubscribe(this, CategoryState::notarize, UniqueOnly("notarize")) {
        }
    }

    private fun toDetail(data: CategoryDelegate.State) {
        Router.getInstance().build("evidence_detail")
            .with("id", data.id)
            .with("category_type",data.type)
            .go(this)
    }
    private fun open(data: CategoryDelegate.State) {
       choose(data.title, data.certUrl, notSupport).start()
    }
    /**
     * The matched titles are the same strings as INVITE and DETAIL, and any other title does
     * nothing.
     */
    fun onMenuItemClick(item: String,data: CategoryDelegate.State){
        when(item){
            "查看确认函"->{
                open(data)

            }
            "查看详情"->{
                toDetail(data)

            }
        }
    }
}
