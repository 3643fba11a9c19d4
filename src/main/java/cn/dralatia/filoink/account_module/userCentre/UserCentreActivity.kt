/*
 * Shows the account centre as one list whose rows come from the view model's state and are drawn
 * by the delegates registered in initWidget. Row callbacks either open other routes or call view
 * model actions such as clear cache, logout, camera capture and image picking. observeVM connects
 * state fields to dialogs, toasts, navigation and the list. It also forwards the app-wide user
 * info into the view model so that the profile rows follow it.
 */
package cn.dralatia.filoink.account_module.userCentre

import android.Manifest
import android.util.Log
import cn.dralatia.android.quimagepicker.MediaType
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.createBottomSheetDialog
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.android.quuikit.dialog.delegate.ListItemDelegate
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.android.quuikit.sweetadapter.bind
import cn.dralatia.android.quuikit.sweetadapter.update
import cn.dralatia.android.quuikit.sweetadapter.buildin.Divider2
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.AuthInfoInterceptor
import cn.dralatia.filoink.account_module.userCentre.delegate.AuthDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.ClearDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.EmailDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.LogoutDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.MobileDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.ModifyPwdDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.UpdateDelegate
import cn.dralatia.filoink.account_module.userCentre.delegate.UserInfoDelegate
import cn.dralatia.filoink.baselib.FLCustomErrorHandler
import cn.dralatia.filoink.baselib.FLCustomErrorParser
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.baselib.components.delegates.AppBarDelegate
import cn.dralatia.filoink.baselib.po.AppState
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.common.mvrx.isFail
import cn.dralatia.filoink.common.mvrx.isLoading
import cn.dralatia.filoink.common.mvrx.isSuccess
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import kotlinx.android.synthetic.main.activity_user_centre.*

val MIME_TYPES = listOf("image/bmp", "image/jpeg", "image/jpeg", "image/png")

const val PHOTO = "拍照"

const val GALLERY = "从手机相册中选择"

class UserCentreActivity: BaseActivity() {

    companion object {
        const val PATH = "user_centre"
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_user_centre
    }

    /**
     * Shown while logout is loading. It is hidden again when logout fails, or by toLogin before
     * leaving the screen.
     */
    private val progressDialog = createProgressDialog(this, "加载中...")

    /**
     * Built on first access, which is the first time showUploadAvatarLoading is emitted, whether
     * the value is true or false.
     */
    private val uploadAvatarLoading by lazy { createProgressDialog(this, "上传中...") }

    private val vm: UserCentreVM by viewModel()

    /**
     * Ignores the row state. It offers two titles, and the clicked entry goes to
     * onAvatarItemClick, which matches on these same literal strings.
     */
    private val upgradeAvatar: (UserInfoDelegate.State) -> Unit = {
        createBottomSheetDialog(listOf("拍照", "从手机相册中选择"), ::onAvatarItemClick).show()
    }

    /**
     * Sends the current username as "old_value" so the target screen can start from the existing
     * value.
     */
    private val upgradeUsername: (UserInfoDelegate.State) -> Unit = {
        Router.getInstance().build("account/username")
                .with("old_value", it.username)
                .go(this)
    }

    /**
     * Reuses the code-request screen, with the action argument choosing the email-binding flow.
     * The row state is not read.
     */
    private val toBindEmail: (EmailDelegate.State) -> Unit = {
        Router.getInstance()
                .build("account/getCode")
                .with("action", "@bind_email")
                .go(this)
    }

    /**
     * The AuthInfoInterceptor is attached to this one route only.
     */
    private val toAuthResult: (AuthDelegate.State) -> Unit = {
        Router.getInstance()
                .build("account/authResult")
                .addInterceptor(AuthInfoInterceptor())
                .go(this)
    }

    // region vm callbacks

    private val toLogin: (Any) -> Unit = {
        progressDialog.hide()
        Router.getInstance().build("login").go(this)
        QuActivityManager.INSTANCE.finishAllActivity()
    }

    /**
     * Runs a thrown error through a parser bound to this activity as its source, then through the
     * custom handler.
     */
    private val errorHandler: (Throwable) -> Unit = {
        QuErrorManager.with(this)
                .exception()
                .error(it)
                .parser(FLCustomErrorParser(ActivitySource(this)))
                .handler(FLCustomErrorHandler())
                .start()
    }

    // endregion

    private fun onAvatarItemClick(state: ListItemDelegate.State) {
        // Asks for storage and camera permissions together for both choices. If they are denied,
        // RuntimeDenied gets two empty callbacks, and neither capture nor picking starts.
        permission(this).runtime().permission(listOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA))
                .denied(RuntimeDenied({}, {}, false))
                .granted {
                    // A title other than the two offered falls through, and nothing happens.
                    when (state.title) {
                        "拍照" -> {
                            // The view model receives this activity so it can start the capture.
                            vm.requestCamera(this)
                        }

                        "从手机相册中选择" -> {
                            // Only gallery media is requested here.
                            vm.useImagePicker(this, MediaType.Gallery)
                        }
                    }
                }
                .start()
    }

    override fun initWidget() {
        // Animations are off, so each rcv_list.update redraws changed rows without item
        // animations.
        rcv_list.itemAnimator = null
        // The order of the add calls sets which delegate renders each item. The app bar's back
        // action only finishes this screen.
        rcv_list.bind().add(AppBarDelegate({
            finish()
        })).add(UserInfoDelegate(upgradeUsername, upgradeAvatar))
                .add(MobileDelegate())
                .add(ModifyPwdDelegate {
                    Router.getInstance().build("modify_pwd").go(this)
                })
                .add(EmailDelegate(toBindEmail))
                .add(AuthDelegate(toAuthResult))
                .add(ClearDelegate {

                    // The cache is cleared only on the positive button, and the success toast
                    // comes from the clearCache subscription.
                    createCommonDialog(
                            title = "清除缓存",
                            message = "您确认要清除缓存吗？",
                            onPositiveListener = { vm.clearCache() }).show()

                })
                .add(UpdateDelegate())
                .add(Divider2())
                .add(LogoutDelegate {
                    // The dialog, navigation and error reporting are all driven by the logout
                    // subscription in observeVM.
                    vm.logout()
                })
                .initialize()
    }

    override fun observeVM() {

        // UniqueOnly keeps an earlier success from showing the toast again when the lifecycle
        // restarts the subscription.
        vm.selectSubscribe(this, UserCentreState::clearCache, UniqueOnly("clearCache")) {
            it.isSuccess { showToast("清除成功") }
        }

        // A failed logout hides the progress dialog and reports the error.
        vm.selectSubscribe(this, UserCentreState::logout) {
            // On success, toLogin hides the dialog, opens login and finishes every tracked
            // activity.
            it.isLoading { progressDialog.show() }
            it.isSuccess(toLogin)
            it.isFail { progressDialog.hide() }
            it.isFail(::handleError)
        }

        // Each new items list replaces the adapter's content.
        vm.selectSubscribe(this, UserCentreState::items) {
            rcv_list.update(it)
        }

        // true shows the upload dialog and false dismisses it.
        vm.selectSubscribe(this, UserCentreState::showUploadAvatarLoading, UniqueOnly("showUploadAvatarLoading")) {
            if (it) {
                uploadAvatarLoading.show()
            } else {
                uploadAvatarLoading.dismiss()
            }
        }

        // Only failures are handled here, and avatar success shows no message.
        vm.selectSubscribe(this, UserCentreState::upgradeAvatar, UniqueOnly("upgradeAvatar")) {
            it.isFail(::handleError)
        }

        // Every change to the shared store's userInfo is passed to the view model, which rebuilds
        // the profile state from it.
        SpfDelight.INSTANCE.store.selectSubscribe(this, AppState::userInfo) {
            Log.d("userCentre", "profile $it")
            vm.syncProfile(it)
        }

    }

    override fun onResume() {
        super.onResume()
        // Called after super each time the screen returns to the foreground.
        vm.onResume()
    }
}
