/*
 * Shows the profile screen as one RecyclerView built from ProfileVM's items list. initWidget
 * registers a binder for each row type, and observeVM pushes each new items list into the adapter
 * as diffed data. getProfile is requested both on resume and when the fragment becomes visible, so
 * the list refreshes from the view model.
 */
package cn.dralatia.filoink.account_module.profile

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.account_module.profile.delegate.CheckUpdateDelegate
import cn.dralatia.filoink.account_module.profile.delegate.OptionDelegate
import cn.dralatia.filoink.account_module.profile.delegate.UserInfoDelegate
import cn.dralatia.filoink.baselib.components.space.SpaceProvider
import cn.dralatia.filoink.common.BaseFragment
import cn.dralatia.filoink.databinding.FragmentProfileBinding
import cn.dralatia.filoink.widget.recyclerview.SimpleDiffCallback
import cn.dralatia.filoink.widget.recyclerview.initQuickBindAdapter
import cn.dralatia.filoink.widget.recyclerview.setBindAdapterDiffData
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel

class ProfileFragment : BaseFragment() {

    /**
     * This is assigned in createContentView, and initWidget and observeVM both read it, so they
     * work only after createContentView has run.
     */
    private lateinit var binding: FragmentProfileBinding
    private val vm: ProfileVM by fragmentViewModel()

    override fun createContentView(): View {
        binding = FragmentProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        vm.getProfile()
    }

    override fun initWidget() {
        // Every object put in items must be one of the four row classes registered below. The
        // UserInfo and Option rows get SimpleDiffCallback, and the other two are registered with
        // null.
        binding.rcvList.initQuickBindAdapter().run {
            addItemBinder(
                UserInfoDelegate.State::class.java,
                UserInfoDelegate(this@ProfileFragment),
                SimpleDiffCallback())
            addItemBinder(
                OptionDelegate.State::class.java,
                OptionDelegate(this@ProfileFragment),
                SimpleDiffCallback())
            addItemBinder(
                CheckUpdateDelegate.State::class.java,
                CheckUpdateDelegate(activity as? AppCompatActivity, this@ProfileFragment),
                null)
            addItemBinder(SpaceProvider.Item::class.java, SpaceProvider(), null)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        vm.getProfile()
    }

    override fun observeVM() {
        // UniqueOnly with the key "items" stops the same items value from being delivered again
        // when the subscription is set up anew.
        vm.selectSubscribe(this, State::items, UniqueOnly("items")) { items ->
            binding.rcvList.setBindAdapterDiffData(items)
        }
    }
}
