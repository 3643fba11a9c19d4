/*
 * Turns parsed errors into feedback for the user. Server, network, internal and unknown failures
 * become a toast with the error's message. Invalid errors are routed by their numeric code to
 * balance, verification or in-progress dialogs, and a toast of the raw message covers unmatched
 * codes. Dialog buttons navigate through Router to the recharge, auth or user-centre routes.
 */
package cn.dralatia.filoink.baselib

import android.content.Context

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate
import cn.dralatia.android.quuikit.errormanager.QuError
import cn.dralatia.android.quuikit.errormanager.Source
import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser
import cn.dralatia.android.quuikit.toast.StandardDelegate
import cn.dralatia.android.quuikit.toast.SweetToast
import cn.dralatia.filoink.baselib.components.dialog.FLConfirmDelegate
import cn.dralatia.filoink.constants.Codes

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils

class FLCustomErrorHandler : ErrorParser.OnErrorHandler {
    override fun handle(source: Source, error: QuError) {
        when (error) {
            is QuError.Server, is QuError.Network, is QuError.Internal, is QuError.Unknown -> showToast(source, error)
            is QuError.Invalid -> business(source, error.code, error.msg)
        }
    }

    private fun business(source: Source, code: Int, msg: String) {
        when (code) {
            // The three literal codes and both coin codes share one dialog, and only
            // COIN_IN_ARREARS gets the frozen-account wording.
            3003, 3101, 3102, Codes.COIN_INSUFFICIENT, Codes.COIN_IN_ARREARS -> {
                getBalanceNotEnoughDialog(code, source)
                // Each matched branch returns so the fallback toast after the when is not shown as
                // well.
                return
            }
            1010 -> {
                // Two-button dialog: cancel is given no action, and the positive button opens the
                // account/auth route with source.context.
                QuDialogFragment.Builder(source.fragmentManager)
                        .setTitle("温馨提示")
                        .setMessage("为了保障存证、取证的有效性，请您先进行身份认证")
                        .setNegativeListener("取消")
                        .setPositiveListener("去认证") {
                            toStartAuth(source.context)
                        }
                        .addDelegate(CommonDelegate())
                        .setDimAmount(0.65f)
                        .create()
                        .show()
                return
            }
            1020 -> {
                // Single-button dialog through FLConfirmDelegate, and confirming opens
                // user_centre.
                QuDialogFragment.Builder(source.fragmentManager)
                        .setTitle("温馨提示")
                        .setMessage("当前认证失败，请重新认证")
                        .setPositiveListener("立即查看") { toUserCentre(source.context) }
                        .addDelegate(FLConfirmDelegate())
                        .setDimAmount(0.65f)
                        .create()
                        .show()
                return
            }
            1021 -> {
                // Informational only: the single button is given no click action.
                QuDialogFragment.Builder(source.fragmentManager)
                        .setTitle("温馨提示")
                        .setMessage("您正处于实名认证中，请在实名认证完成后使用该功能")
                        .setPositiveListener("我知道了")
                        .addDelegate(FLConfirmDelegate())
                        .setDimAmount(0.65f)
                        .create()
                        .show()
                return
            }
        }
        // Any code not matched above falls through to a toast showing the raw msg.
        SweetToast.Builder(source.context)
                .addDelegate(StandardDelegate())
                .setText(msg)
                .create()
                .show()
    }

    private fun toUserCentre(context: Context) {
        Router.instance.build("user_centre").go(context)
    }

    private fun toStartAuth(context: Context) {
        Router.instance.build("account/auth").go(context)
    }

    /**
     * Used for every error other than Invalid, and the toast text is error.msg exactly as given.
     */
    private fun showToast(source: Source, error: QuError) {
        SweetToast.Builder(source.context)
                .addDelegate(StandardDelegate())
                .setText(error.msg)
                .create()
                .show()
    }

    private fun getBalanceNotEnoughDialog(code: Int, source: Source) {
        val content = when(code) {
            // For example, code 3101 falls to else and shows the generic insufficient-coins text.
            Codes.COIN_IN_ARREARS -> "当前印币数为负，账户已被冻结，充值印币后可继续操作"
            else -> "印币不足，请充值后再试！"
        }
        val text = SpanUtils().append(content).setForegroundColor(ColorUtils.getColor(R.color.textMainColor)).create()
        source.fragmentManager.createCommonDialog("温馨提示", text, positiveText = "去充值") {
            // Navigation uses the current top activity rather than source.context. If none is
            // tracked, the button opens no route.
            val activity = QuActivityManager.INSTANCE.getTopActivity()
            if (activity != null) {
                Router.instance.build("/coin/invest").go(activity)
            }
        }.show()
    }
}
