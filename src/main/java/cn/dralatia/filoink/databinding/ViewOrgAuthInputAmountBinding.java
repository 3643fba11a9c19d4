/*
 * Binds an amount input layout rooted at a LinearLayout, exposing its EditText and a tips image.
 * Either inflate overload creates the view and passes it to bind, which also works on a view
 * inflated elsewhere. The fields are resolved once and never change.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewOrgAuthInputAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText numberInput;

  @NonNull
  public final ImageView showTipsBtn;

  private ViewOrgAuthInputAmountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText numberInput, @NonNull ImageView showTipsBtn) {
    this.rootView = rootView;
    this.numberInput = numberInput;
    this.showTipsBtn = showTipsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgAuthInputAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgAuthInputAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the inflated LinearLayout rather than
    // parent. When attachToParent is true, the view is added as parent's last child.
    View root = inflater.inflate(R.layout.view_org_auth_input_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgAuthInputAmountBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup, leaving id on that view so the message below
    // names it. numberInput is tried before showTipsBtn.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.numberInput;
      EditText numberInput = rootView.findViewById(id);
      if (numberInput == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.showTipsBtn;
      ImageView showTipsBtn = rootView.findViewById(id);
      if (showTipsBtn == null) {
        break missingId;
      }

      return new ViewOrgAuthInputAmountBinding((LinearLayout) rootView, numberInput, showTipsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
