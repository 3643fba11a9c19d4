// Stand-in for DialogV3's CustomDialog (not served by any registry): shows the caller's view in a
// plain android.app.Dialog, placed with the caller's RelativeLayout params and align, hands it to
// OnBindView when shown, and calls the OnDismissListener when it goes.
// Java, not Kotlin: callers implement OnBindView.onBind with both CustomDialog and CustomDialog? as
// the first parameter, which only a Java (platform-typed) declaration accepts.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final AppCompatActivity context;
    private final View customView;
    private final OnBindView onBindView;
    private RelativeLayout.LayoutParams customLayoutParams;
    private boolean fullScreen = false;
    private Dialog dialog;

    private CustomDialog(AppCompatActivity context, View customView, OnBindView onBindView) {
        this.context = context;
        this.customView = customView;
        this.onBindView = onBindView;
    }

    public static CustomDialog build(AppCompatActivity context, View customView, OnBindView onBindView) {
        return new CustomDialog(context, customView, onBindView);
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomDialog setAlign(BaseDialog.ALIGN align) {
        this.align = align;
        return this;
    }

    public CustomDialog setCustomLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.customLayoutParams = layoutParams;
        return this;
    }

    /** The dialog window covers the whole screen, status bar included. */
    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    @Override
    public CustomDialog setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    @Override
    public void show() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = customLayoutParams != null ? customLayoutParams
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (align == ALIGN.TOP) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (align == ALIGN.BOTTOM) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        root.addView(customView, lp);
        // A tap on the dim area around the view closes the dialog when it is cancelable.
        root.setOnClickListener(v -> {
            if (cancelable) doDismiss();
        });
        customView.setClickable(true);

        d.setContentView(root);
        d.setCancelable(cancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (fullScreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        d.setOnDismissListener(di -> {
            OnDismissListener listener = onDismissListener;
            if (listener != null) listener.onDismiss();
        });
        dialog = d;
        if (onBindView != null) onBindView.onBind(this, customView);
        d.show();
    }

    @Override
    public void doDismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
