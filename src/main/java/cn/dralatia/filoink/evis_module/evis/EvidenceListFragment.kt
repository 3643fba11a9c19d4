/*
 * Shows the evidence categories as tabs above a paged fragment container, with the view model's
 * pageNum as the one selected index. A tab tap, a pager swipe or a "category_type" bus event each
 * sets pageNum through the view model. The subscription in observeVM then moves both widgets to
 * that index, so neither widget drives the other directly.
 */
package cn.dralatia.filoink.evis_module.evis

import androidx.lifecycle.Observer
import cn.dralatia.android.quuikit.tablayout.bind
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseFragment
import cn.dralatia.filoink.widget.viewpager2.ViewPager2Configuration
import cn.dralatia.filoink.widget.viewpager2.bind
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_evis_list.*

class EvidenceListFragment : BaseFragment() {
	private val vm: EvidenceViewModel by fragmentViewModel()

	override fun getLayoutRes() = R.layout.fragment_evis_list

	override fun initWidget() {
		app_bar.setState(
			IAppbar.State(
				title = "证据列表"
			)
		)


		tab_layout.bind(tabs)
			.addDelegate(TabDelegate())
			.addOnTabSelectedListener {
				_onTabSelected {
					vm.onPageChange(it)
				}
			}
			.initialize()


		pager2
			.bind(
				ViewPager2Configuration(
					fragmentManager = childFragmentManager,
					lifecycle = lifecycle,
					creators = fragCreators,
					offscreenPageLimit = 8
				)
			)
			.onPageChange {
				_onPageSelected {
					vm.onPageChange(it)
				}
			}
			.initialize()
	}

	override fun observeVM() {
		// Keep tabs and pager in sync with the selected page in the state
		vm.selectSubscribe(this, EvidenceState::pageNum, UniqueOnly("pageNum")) {
			tab_layout.setCurrentItem(it)

			pager2.setCurrentItem(it, true)
		}

		// Sticky, so a category posted before this fragment subscribed still selects its page. The
		// payload is passed on unchecked, and jump2Page drops anything it can't match.
		LiveEventBus.get<Any>("category_type").observeSticky(this, Observer {
			vm.jump2Page(it)
		})
	}

}
