/*
 * Fetches the user's profile and turns it into the ordered rows of a list: a user-info row, a
 * divider, option rows and an update-check row. getProfile runs the request, saves each response
 * through save2Disk and then stores rows in State. save2Disk hands the profile to the SpfDelight
 * store and starts a separate auth-info fetch whose result goes to that store as well. Until a
 * request succeeds, the rows are built from the profile held in that store.
 */
package cn.dralatia.filoink.account_module.profile

import android.graphics.Color
import android.os.Handler
import android.os.Looper

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.utillib.io2main
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.profile.delegate.CheckUpdateDelegate
import cn.dralatia.filoink.account_module.profile.delegate.OptionDelegate
import cn.dralatia.filoink.account_module.profile.delegate.UserInfoDelegate
import cn.dralatia.filoink.account_module.widgets.AuthView
import cn.dralatia.filoink.baselib.components.space.SpaceProvider
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.net.QuClient

import com.airbnb.mvrx.Success
import com.blankj.utilcode.util.ConvertUtils

import java.math.BigDecimal

class ProfileVM(state: State) : BaseViewModel<State>(state) {

    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    /**
     * Always yields the same six items in this order, so only the first row and its coin value
     * change with the response; a null coinLast stays null instead of becoming zero.
     */
    private val mapper : (ProfileResponse) -> List<ItemVO> = { profileResp: ProfileResponse ->
        listOf<ItemVO>(
            UserInfoDelegate.State(
                profileResp.head.url,
                profileResp.username,
                profileResp.coinLast?.let { BigDecimal.valueOf(it) },
                AuthView.State(profileResp.authType, profileResp.authStatus)
            ),
            SpaceProvider.Item(
                height = ConvertUtils.dp2px(0.5f),
                marginTop = ConvertUtils.dp2px(20f),
                marginStart = ConvertUtils.dp2px(20f),
                marginEnd = ConvertUtils.dp2px(20f),
                marginBottom = ConvertUtils.dp2px(10f),
                dividerColor = Color.parseColor("#DADDE1")
            ),
            OptionDelegate.State(R.drawable.icon_mine_grzl, "个人资料", "user_centre"),
            OptionDelegate.State(R.drawable.icon_mine_about, "关于我们", "account/aboutUs"),
            CheckUpdateDelegate.State(R.drawable.icon_mine_update, "检查更新"),
            OptionDelegate.State(
                R.drawable.icon_mine_document,
                "用户协议及隐私政策",
                "/coin/invest",
                "H5"
            )
        )
    }

    /**
     * Called from doOnNext, so it runs on the thread that emits the response; posting to the main
     * looper moves the store dispatch onto the main thread.
     */
    private fun save2Disk(profile: ProfileResponse) {
        val profileAction = OnProfile(profile)
        Handler(Looper.getMainLooper()).post {
            SpfDelight.INSTANCE.dispatch(profileAction)
        }

        // The auth request runs on its own, and its subscription is not kept; both handlers are
        // empty, so a failed auth request changes nothing.
        authApi.getAuthInfo().io2main()
            .doOnNext { resp ->
                SpfDelight.INSTANCE.dispatch(OnAuth(resp))
            }.subscribe({ }, { })

    }

    /**
     * Each successful emission is saved before execute maps it, and request keeps the Async status
     * for observers.
     */
    fun getProfile() {
        userApi.profile()
            .handle()
            .subscribeOnIO()
            .doOnNext(::save2Disk)
            .execute { req ->
                // until the request succeeds, show the profile cached on disk
                val items = if (req is Success) {
                    // The !! throws if a Success carries a null value.
                    mapper(req()!!)
                } else {
                    // Uninitialized, Loading and Fail all fall back to the stored profile.
                    fromDisk()
                }
                copy(items = items, request = req)
            }
    }

    private fun fromDisk(): List<ItemVO> {
        return mapper(SpfDelight.INSTANCE.state.userInfo)
    }
}
