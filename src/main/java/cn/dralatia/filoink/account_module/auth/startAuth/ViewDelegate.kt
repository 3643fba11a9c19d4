/*
 * Builds the start-authentication screen from a layout holding a RecyclerView. onViewCreated binds
 * the list with an app-bar, auth-type and tip item delegate, and registerObserver refills it from
 * State.items each time the ViewModel emits. The lambdas below are the only actions the screen
 * offers: leaving it, or routing on with a chosen auth type.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.dralatia.android.qumvvmlite.of
import cn.dralatia.android.qumvvmlite.view.BaseDelegate
import cn.dralatia.android.qumvvmlite.viewmodel.IState
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.delegates.AppBarDelegate

class ViewDelegate(private val activity: FragmentActivity) :
    BaseDelegate<ViewDelegate.State, ViewModel>() {
    /**
     * Given to AuthTypeDelegate; opens the "account/personal" route from this activity with
     * authType under the "auth_type" key.
     */
    private val personalCallback = { authType: Int ->
        Router.getInstance().build("account/personal")
            .with("auth_type", authType)
            .go(activity)
    }
    /**
     * Also given to AuthTypeDelegate; builds the "account/personal" route with authType as
     * "auth_type".
     */
    private val companyCallback = { authType: Int ->
        Router.getInstance().build("account/personal")
            .with("auth_type", authType)
            .go(activity)
    }
    /**
     * App bar back action; finishes an activity through the shared QuActivityManager instance.
     */
    private val onBack = { QuActivityManager.INSTANCE.finishActivity() }

    /**
     * The ordered item objects shown in the list; empty until the ViewModel sets them.
     */
    data class State(
        val items: List<ItemVO> = emptyList()
    ) : IState

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_start_auth, parent, false)
    }

    override fun onViewCreated() {
        // Binds the list adapter and registers each item delegate; initialize completes the setup.
        getView<RecyclerView>(cn.dralatia.gaoxin.R.id.rcv_list)
            .bind()
            .add(AppBarDelegate(onBack))
            .add(AuthTypeDelegate(personalCallback, companyCallback))
            .add(TipDelegate())
            .initialize()
    }

    override fun registerObserver() {
        // Every emitted state pushes its full items list to the bound RecyclerView.
        of(activity, ViewModel::class.java).subscribe(activity) { state ->
            getView<RecyclerView>(cn.dralatia.gaoxin.R.id.rcv_list).update(state.items)
        }
    }
}
