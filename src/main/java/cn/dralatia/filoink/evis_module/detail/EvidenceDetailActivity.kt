/*
 * Shows one evidence record as a list built from four row delegates and lets the user open its
 * content or apply for notarization. initWidget wires the list and asks the view model for the
 * detail; observeVM then redraws rows from the items state and reacts to two one-shot results.
 * Tapping a type row goes through viewModel.checkCoin, and its outcome arrives via toDetailAction,
 * where toDetail picks a chooser, a preview route or an audio dialog by category. The confirm row
 * opens a dialog whose positive button calls notarize; a successful result dispatches OnNotarize
 * and moves to the completion screen.
 */
package cn.dralatia.filoink.evis_module.detail

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.android.utillib.chooser.choose
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.dialog.FLAudioPlayerDelegate
import cn.dralatia.filoink.baselib.components.dialog.FLNotarizeDelegate
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnNotarize
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isSuccess
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.detail.delegate.ConfirmDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.ItemDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.SectionDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.TypeDelegate
import cn.dralatia.filoink.evis_module.photo.preview.PhotoPreviewActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.lifecycleAwareLazy
import com.dralatia.res_lib.CommonRes

class EvidenceDetailActivity : BaseActivity() {

    companion object {
        const val PATH = "evidence_detail"
    }

    /**
     * Built on first access by provideViewModel and scoped to this activity's lifecycle.
     */
    private val viewModel: EvidenceDetailViewModel by lifecycleAwareLazy(this) { provideViewModel() }

    override fun getLayoutRes(): Int = R.layout.activity_evidence_detail

    override fun initWidget() {
        findViewById<FLAppBar>(R.id.app_bar)
            .setState(IAppbar.State(Icons.ARROW_LEFT, "证据详情"))
        findViewById<FLAppBar>(R.id.app_bar)
            .onBack { finish() }

        // Type-row taps do not open anything directly: they call checkCoin, and the screen opens
        // only when toDetailAction later succeeds.
        findViewById<RecyclerView>(R.id.rcv_list)
            .bind()
            .add(TypeDelegate(viewModel::checkCoin))
            .add(SectionDelegate())
            .add(ItemDelegate(this::open))
            .add(ConfirmDelegate(this::displayNotarizeDialog))
            .initialize()

        // Runs after the list is bound, so the first items emission has an adapter to update.
        viewModel.getDetail(parse("category_type"), parse("id"))

    }


    override fun observeVM() {
        viewModel.selectSubscribe(this, EvidenceDetailState::items) {
            findViewById<RecyclerView>(R.id.rcv_list).update(it)
        }

        // UniqueOnly with a fixed key makes MvRx deliver each notarize result once, so
        // resubscribing after a configuration change does not navigate or report the error again.
        viewModel.selectSubscribe(this, EvidenceDetailState::notarize, UniqueOnly("notarize")) {
            it.isSuccess(this::toNotarize)
            it.isFail(this::handleError)
        }

        viewModel.selectSubscribe(this, EvidenceDetailState::toDetailAction, UniqueOnly("toDetailAction")) {
            it.isSuccess {
                // Only a TypeDelegate.State success opens a detail; any other success value is
                // ignored.
                if (it is TypeDelegate.State) {
                    toDetail(it)
                }
            }
            it.isFail(this::handleError)
        }
    }

    /**
     * The view model is keyed by its class name and receives the intent's "mvrx:arg" extra, which
     * may be null.
     */
    private fun provideViewModel() = MvRxViewModelProvider.get(
        EvidenceDetailViewModel::class.java,
        EvidenceDetailState::class.java,
        ActivityViewModelContext(this, this.intent.extras?.get("mvrx:arg")),
        EvidenceDetailViewModel::class.java.name
    )

    private fun toDetail(state: TypeDelegate.State) {
        when (state.type) {
            // checkNotNull throws IllegalStateException when resources is null; the lambda routes
            // to the not-supported preview.
            CategoryType.File -> choose(state.title, checkNotNull(state.resources)) {
                toNotSupport()
            }.start()

            // content!! throws NullPointerException if the state has no content.
            CategoryType.Content -> {
                Router.instance
                    .build("content_preview")
                    .with("content", state.content!!)
                    .go(this)
            }

            CategoryType.Audio -> displayAudioPlayer(state)

            CategoryType.Video -> {
                Router.instance
                    .build("video_player")
                    .with("url", state.resources!!)
                    .go(this)
            }

            // Screen recordings use the same player route and url key as Video.
            CategoryType.Screen -> {
                Router.instance
                    .build("video_player")
                    .with("url", state.resources!!)
                    .go(this)
            }

            CategoryType.Photo -> {
                // The preview opens at index 0 of photoList.
                PhotoPreviewActivity.route(0, state.photoList)
                    .go(this)
            }

            // size falls back to an empty string, while resources and thumbnail must be non-null
            // or !! throws.
            CategoryType.Web -> {
                Router.instance
                    .build("web_screenshot_preview")
                    .with("size",state.size ?: "")
                    .with("raw_url", state.resources!!)
                    .with("thumbnai_url", state.thumbnail!!)
                    .go(this)
            }
            else -> {
            }
        }

    }

    private fun notarize(state: ConfirmDelegate.State) {
        viewModel.notarize(state.id, state.type)
    }

    /**
     * The provider name and logo fall back to empty strings when the skin model is missing; the
     * dialog icon comes from a local mipmap regardless.
     */
    private fun displayNotarizeDialog(state: ConfirmDelegate.State) {
        val providerName = CommonRes.res?.skinCommonModel?.notarizeName ?: ""
        val providerLogo = CommonRes.res?.skinCommonModel?.notarizeLogoPic ?: ""
        QuDialogFragment.Builder(this.supportFragmentManager)
            .setTitle("确认申请公证")
            .putExtras("provider_icon", R.mipmap.ic_notarize_logo)
            .putExtras("provider_name", providerName)
            .putExtras("price", "￥600.00~1200.00")
            .setNegativeListener("取消")
            .setPositiveListener("确定", { notarize(state) })
            .addDelegate(FLNotarizeDelegate(providerName, providerLogo, "todo"))
            .setDimAmount(0.65f)
            .create()
            .show()
    }

    /**
     * Bottom-anchored dialog; checkNotNull fails fast if the audio has no resource url.
     */
    private fun displayAudioPlayer(state: TypeDelegate.State) {
        QuDialogFragment.Builder(this.supportFragmentManager)
            .setGravity(Gravity.BOTTOM)
            .setTitle(state.title)
            .putExtras("url", checkNotNull(state.resources))
            .addDelegate(FLAudioPlayerDelegate())
            .setAnim(R.style.dialog_bottom_anim)
            .setDimAmount(0.65f)
            .create()
            .show()
    }

    /**
     * Items with no copyValue do nothing; the chooser is started only when one was built.
     */
    private fun open(state: ItemDelegate.State) {
        // Items with no copyValue do nothing; start() runs only when a chooser was built.
        state.copyValue?.let {
            choose(state.title, it) {
                toNotSupport()
            }
        }?.start()
    }

    private fun toNotSupport() {
        Router.instance
            .build("not_support_preview")
            .go(this)
    }

    /**
     * Dispatches OnNotarize with the contract id before navigating, so listeners receive it before
     * the completion screen opens.
     */
    private fun toNotarize(contractId: String) {
        SpfDelight.INSTANCE.dispatch(OnNotarize(contractId))
        Router.instance
            .build("notarize_complete")
            .go(this)

    }
}
