/*
 * Binds a profile list row that checks for a new app release when tapped, then either shows a
 * toast or an update dialog. The constructor registers the delegate as an observer of the given
 * lifecycle and keeps the activity only through a weak reference. A click runs the repo request on
 * the IO scheduler and handles its result on the main thread. The subscription is stored in di,
 * which onDestroy disposes when the owner reaches ON_DESTROY.
 */
package cn.dralatia.filoink.account_module.profile.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.biz.update.DownloadApkLoading
import cn.dralatia.filoink.biz.update.ReleaseRepo
import cn.dralatia.filoink.biz.update.UpdateDialogView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

class CheckUpdateDelegate(
    activity: AppCompatActivity?,
    val lifecycleOwner: LifecycleOwner) : BaseQuickClickBinder<CheckUpdateDelegate.State, BaseViewHolder>(),
    LifecycleObserver {

    /**
     * Stays null when no activity is passed; the result handler then does nothing, because it only
     * acts when get() returns a live activity.
     */
    var weakRefAct: WeakReference<AppCompatActivity>? = null

    init {
        // Registering here means onDestroy runs on the owner's ON_DESTROY without callers wiring
        // it up.
        lifecycleOwner.lifecycle.addObserver(this)
        if (activity != null) {
            weakRefAct = WeakReference(activity)
        }
    }

    /**
     * Holds the latest update-check subscription so onDestroy can dispose it.
     */
    var di: Disposable? = null

    override fun onQuickClick(holder: BaseViewHolder, view: View, data: State, position: Int) {
        super.onQuickClick(holder, view, data, position)
        // Each click starts a new request and replaces the subscription held in di.
        checkUpdate()
    }

    override fun convert(holder: BaseViewHolder, data: State) {
        holder.setImageResource(R.id.iv_icon, data.icon)
        holder.setText(cn.dralatia.gaoxin.R.id.tv_title, data.title)
        // the progress indicator is always hidden
        holder.getView<View>(R.id.progress).ifShow { false }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.delegate_profile_check_update, parent, false)
        return BaseViewHolder(view)
    }

    private val repo = ReleaseRepo()
    private fun checkUpdate() {
        // A release that isLastedVersion accepts gets a toast and an early return; any other
        // release opens a dialog with its message and force flag. Errors are only printed.
        di = repo.checkUpdate()
            .subscribeOnIO()
            .observeOnMain()
            .subscribe({
                weakRefAct?.get()?.let { activity ->
                    if (ReleaseRepo.isLastedVersion(it)) {
                        activity.showToast("当前已是最新版本")
                        return@subscribe
                    }
                    // The URL is read from the release before the dialog opens, and the download
                    // callback uses it later.
                    val apkUrl = it.pkgUrl
                    activity.let { activity1 ->
                        UpdateDialogView.showDialog(
                            activity1, it.releaseMessage, it.isForce,
                             {
                                // The ignore action passes this release's version to the repo.
                                repo.ignoreUpdate(it.version)
                            },
                            {
                                // The same lifecycleOwner is handed on to the download dialog
                                // along with the package URL.
                                DownloadApkLoading.showDialog(activity1, apkUrl, lifecycleOwner)
                            }
                        )
                    }
                }
            }, { it.printStackTrace() })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        di?.dispose()
    }

    /**
     * Because this is a data class, both diff checks compare icon and title, so a row counts as
     * the same item only when both are equal.
     */
    data class State(
        val icon: Int,
        val title: String
    ) : ItemVO {
        override fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem
        override fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
    }
}
