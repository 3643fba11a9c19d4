/*
 * Fetches and updates the signed-in user's data through the user and auth APIs, and builds the
 * item states for the user centre list. An avatar change first uploads the file through the
 * injected file repository, then sends that upload result to the avatar endpoint. Both the avatar
 * change and the profile fetch push the new profile into SpfDelight as an OnProfile action, so the
 * stored profile follows the server. getDataList makes no calls and only maps a profile and a
 * cache size to rows in display order.
 */
package cn.dralatia.filoink.account_module.userCentre.repository

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.buildin.Divider2
import cn.dralatia.android.quuikit.sweetadapter.buildin.Space
import cn.dralatia.filoink.account_module.userCentre.delegate.AuthDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.ClearDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.EmailDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.LogoutDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.MobileDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.ModifyPwdDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.UserInfoDelegate
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.baselib.components.delegates.AppBarDelegate
import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.auth.AuthInfoResp
import cn.dralatia.filoink.baselib.http.FileRepository
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.net.QuClient

import com.blankj.utilcode.util.ConvertUtils

import io.reactivex.Observable

import java.io.File

/**
 * Both API proxies are created once, when each Repository is constructed.
 */
class Repository(private val fileRepository: FileRepository) {

    private val userApi = QuClient.INSTANCE.provideApi(UserApi::class.java)

    private val authApi = QuClient.INSTANCE.provideApi(AuthApi::class.java)


    /**
     * The upload and avatar steps each pass through handle, and the doOnNext runs between them, so
     * it still sees the wrapped result and must check its code itself.
     */
    fun upgradeAvatar(file: File): Observable<ProfileResponse> =
        fileRepository.upload(file, CategoryType.Photo.type)
            .handle().flatMap { userApi.avatar(it) }
            .doOnNext {
                // Only code 0 updates the stored profile, and any other code is still emitted
                // downstream unchanged.
                if (it.code == 0)
                    SpfDelight.INSTANCE.dispatch(OnProfile(it.data))
            }
            .handle()


    /**
     * @see ItemVO
     * @return List<ItemVO-State>
     */
    fun getDataList(profile: ProfileResponse, cacheSize: Long): List<ItemVO> =
        listOf(
            AppBarDelegate.State(IAppbar.State(Icons.ARROW_LEFT)),
            UserInfoDelegate.State(profile.username.orEmpty(), profile.head.url),
            MobileDelegate.State("手机号", profile.phone, false),
            ModifyPwdDelegate.State("密码", "********"),
            EmailDelegate.State("邮箱", profile.email.orEmpty()),
            AuthDelegate.State("实名认证", profile.authType, profile.authStatus),
            Divider2.State(dividerHeight = ConvertUtils.dp2px(0.5f), marginStart = ConvertUtils.dp2px(19f), marginEnd = ConvertUtils.dp2px(19f), marginTop = ConvertUtils.dp2px(13f), marginBottom = ConvertUtils.dp2px(13f), bgColor = -1),
            ClearDelegate.State("清除缓存", cacheSize),
            Space.State(6, -1),
            LogoutDelegate.State("退出登录")
        )


    /**
     * The dispatch runs after handle, on each emitted profile, with no code check of its own.
     */
    fun getProfile(): Observable<ProfileResponse> =
        userApi.profile()
            .handle()
            .doOnNext { SpfDelight.INSTANCE.dispatch(OnProfile(it)) }


    /**
     * Returns the raw FLResult with no handle step or store update, so callers must read its code
     * themselves.
     */
    fun getAuthInfo(): Observable<FLResult<AuthInfoResp>> =
        authApi.getAuthInfo()

}
