/*
 * Fills a tips dialog that is shown before signing and builds the dialog fragment that hosts it.
 * The delegate inflates its layout and sets the title. It formats the content string with the
 * platform name and shows the notarize provider's name and logo from CommonRes skin data. It then
 * passes the dialog to the two button callbacks it was constructed with. createSignatureTipsDialog
 * supplies those callbacks: confirming only dismisses, while declining also finishes the host
 * activity.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.signName

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.filoink.R
import cn.dralatia.filoink.glide.easyLoad
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.dralatia.res_lib.CommonRes

class SignatureTipsDlgDelegate(
    private val onPositiveClick: (QuDialog) -> Unit,
    private val onNegativeClick: (QuDialog) -> Unit
) : BaseDelegate() {

    companion object {
        const val DIALOG_SP_NAME = "SIGNATURE_DIALOG"
        const val DIALOG_VISIBLE_FLAG = "DIALOG_VISIBLE_FLAG"
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        // Inflating with a null parent means the root view's layout_* attributes are not applied
        // from a parent here.
        return inflater.inflate(R.layout.dialog_signature_tips_delegate, null)
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        with(holder.containerView) {

            findViewById<TextView>(R.id.tv_title).text = "温馨提示"

            val platName = CommonRes.getPlatName()

            // When the skin resources or either field is null, an empty string is used, so the
            // provider label is blank and the logo load gets an empty URL.
            val providerName = CommonRes.getRes()?.skinCommonModel?.notarizeName ?: ""
            val logoUrl = CommonRes.getRes()?.skinCommonModel?.notarizeLogoPic ?: ""

            // The platform name is substituted into the warning text's format argument.
            findViewById<TextView>(R.id.tv_content).text = StringUtils.getString(R.string.qrcode_sign_name_warning_tips, platName)

            findViewById<TextView>(R.id.tvProvider).text = providerName

            Glide.with(findViewById<ImageView>(R.id.imProvider)).easyLoad(findViewById(R.id.imProvider), logoUrl)

            // Callbacks receive the dialog itself, so the caller decides whether the dialog is
            // dismissed.
            findViewById<TextView>(R.id.btn_negative).setOnClickListener {
                onNegativeClick(dialog)
            }

            findViewById<TextView>(R.id.btn_positive).setOnClickListener {
                onPositiveClick(dialog)
            }
        }
    }
}

/**
 * Backgrounds are dimmed to 0.65.
 */
fun createSignatureTipsDialog(fm: FragmentManager, activity: Activity): QuDialogFragment {
    return QuDialogFragment.Builder(fm)
        .setDimAmount(0.65f) //背景灰度
        .addDelegate(
            SignatureTipsDlgDelegate(
                { d -> d.dismiss() },
                { d ->
                    d.dismiss()
                    // Declining leaves the flow entirely by closing the dialog and then finishing
                    // the given activity.
                    activity.finish()
                }
            )
        )
        .create()
}
