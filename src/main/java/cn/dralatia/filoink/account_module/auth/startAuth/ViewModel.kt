/*
 * Supplies the start-authentication screen's content. Starting from an empty State, init sets
 * items to a fixed list: an app bar with a left arrow and title, a spacer, a tip text, another
 * spacer and the auth-type chooser. ViewDelegate draws them in that order.
 */
package cn.dralatia.filoink.account_module.auth.startAuth

import android.app.Application

import cn.dralatia.android.qumvvmlite.viewmodel.BaseViewModel
import cn.dralatia.android.quuikit.sweetadapter.buildin.Space
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.delegates.AppBarDelegate

class ViewModel(application: Application) : BaseViewModel<ViewDelegate.State>(
    application, ViewDelegate.State()
) {
    init {
        // copy runs on the current State, so only items is replaced.
        setState {
            copy(
                items = listOf(
                    AppBarDelegate.State(
                        data = IAppbar.State(
                            leftIcon = Icons.ARROW_LEFT,
                            title = "实名认证"
                        )
                    ),
                    Space.State(15, 0),
                    TipDelegate.State(
                        content = "温馨提示：通过认证后即可拥有区块链服务，一个账号只能认证一种用户类型，请妥善选择。"
                    ),
                    Space.State(14, 0),
                    AuthTypeDelegate.State()
                )
            )
        }
    }
}
