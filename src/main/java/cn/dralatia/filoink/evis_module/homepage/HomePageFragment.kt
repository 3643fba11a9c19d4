/*
 * Sets up the home screen: a list built from row delegates, a fixed app-bar title and a QR-scan
 * button that opens the "/QRCodeScan" route. It watches two fields of the fragment's HomePageVM
 * state. Changes to `items` redraw the list. Each new `request` value either goes to the shared
 * error pipeline or, on success, is passed to `toPage`. Grid taps from EvisDelegate also go to
 * `toPage`, so a tap and a successful request take the same navigation path.
 */
package cn.dralatia.filoink.evis_module.homepage

import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.errormanager.FragmentSource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.android.quuikit.sweetadapter.buildin.Space
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.delegates.AppBarDelegate
import cn.dralatia.filoink.common.BaseFragment
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.forensicsform.ForensicsFormActivity
import cn.dralatia.filoink.evis_module.homepage.delegate.BannerDelegate
import cn.dralatia.filoink.evis_module.homepage.delegate.EvisDelegate
import cn.dralatia.filoink.evis_module.homepage.delegate.ForensicsNoticeDelegate
import cn.dralatia.filoink.extensions.throttleFirstClick
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel

class HomePageFragment : BaseFragment() {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_homepage
    }

    private val vm: HomePageVM by fragmentViewModel()

    override fun initWidget() {
        val rviewList = requireView().findViewById<RecyclerView>(R.id.rcv_list)
        // Every item VO later sent through `update` needs a matching delegate registered here.
        // EvisDelegate gets `toPage` as its click callback.
        rviewList.bind()
            .add(AppBarDelegate())
            .add(EvisDelegate(this, ::toPage))
            .add(BannerDelegate())
            .add(ForensicsNoticeDelegate())
            .add(Space())
            .initialize()

        val appbar = requireView().findViewById<FLAppBar>(R.id.app_bar)

        appbar.setState(IAppbar.State(title = "首页"))

        val imQR = requireView().findViewById<ImageView>(R.id.imQRScan)
        imQR.throttleFirstClick {
            Router.getInstance().build("/QRCodeScan").go(this)
        }
    }

    override fun observeVM() {
        vm.selectSubscribe(this, HomePageState::items) {
            // The RecyclerView is looked up on each emission. `requireView()` throws if the state
            // changes while the fragment has no view.
            requireView().findViewById<RecyclerView>(R.id.rcv_list).update(it)
        }

        // UniqueOnly delivers a given request value only once, so an earlier success is not
        // replayed when the view is recreated.
        vm.selectSubscribe(this, HomePageState::request, UniqueOnly("request")) {
            Log.d("tag", " $it")
            // A failed request goes to `errorHandler`. A successful one carries a SubItemState,
            // which then navigates the same way a tap would.
            it.isFail(errorHandler)
            it.isSuccess {
                toPage(it)
            }
        }
    }

    // Capture categories open the forensics form; everything else is routed by its path.
    private fun toPage(clickItem: EvisDelegate.SubItemState) {
        // Matching is done on the mapped type's `type` field, not on the SubItemState's own path.
        val type = CategoryType.mapper(clickItem.type)
        when (type.type) {
            CategoryType.Audio.type, CategoryType.Video.type, CategoryType.Screen.type, CategoryType.Photo.type -> {
                // If the fragment is detached, `context` is null and the tap does nothing.
                context?.let {
                    ForensicsFormActivity.route(type, it)
                }
            }
            else -> {
                // Used for File and Content items, whose paths in HomePageRepo are "evidence_file"
                // and "evidence_content".
                Router.getInstance().build(clickItem.path).go(this)
            }
        }
    }

    private val onItemClick: (EvisDelegate.SubItemState) -> Unit = {
        Router.getInstance().build(it.path).go(this)
    }

    /**
     * Each error runs a fresh QuErrorManager chain. Its parser is tied to this fragment as the
     * source, and FLCustomErrorHandler decides how the error is shown.
     */
    internal val errorHandler: (Throwable) -> Unit = {
        QuErrorManager.with(this)
            .exception()
            .error(it)
            .parser(FLCustomErrorParser(FragmentSource(this)))
            .handler(FLCustomErrorHandler())
            .start()
    }
}
