/*
 * Binds a layout rooted at a ConstraintLayout holding a reset-amount button text and a countdown
 * text. Both inflate overloads route through bind, which resolves the two views once. bind can
 * also wrap an existing view whose root is a ConstraintLayout.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewOrgAuthResetAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView resetAmountBtn;

  @NonNull
  public final TextView tvCountdown;

  private ViewOrgAuthResetAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView resetAmountBtn, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.resetAmountBtn = resetAmountBtn;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgAuthResetAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is returned detached, and callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgAuthResetAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_org_auth_reset_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgAuthResetAmountBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to it. The exception names resetAmountBtn if
    // that one is absent, and names tvCountdown only when the first lookup succeeded.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.resetAmountBtn;
      TextView resetAmountBtn = rootView.findViewById(id);
      if (resetAmountBtn == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvCountdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when bind is given a view whose root is not a
      // ConstraintLayout, even if both children are found.
      return new ViewOrgAuthResetAmountBinding((ConstraintLayout) rootView, resetAmountBtn,
          tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
