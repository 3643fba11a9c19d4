package cn.dralatia.filoink.evis_module.notarize.signature.signName

import android.app.Activity

import androidx.fragment.app.FragmentManager

import cn.dralatia.android.quuikit.dialog.QuDialogFragment

/**
 * The first callback only closes the dialog; the second also finishes the hosting activity, so
 * that choice leaves the screen.
 */
fun createSignatureTipsDialog(fm: FragmentManager, activity: Activity): QuDialogFragment {
    return QuDialogFragment.Builder(fm)
        .setDimAmount(0.65f) //背景灰度
        .addDelegate(
            SignatureTipsDlgDelegate(
                { d -> d.dismiss() },
                { d ->
                    d.dismiss()
                    activity.finish()
                }
            )
        )
        .create()
}
