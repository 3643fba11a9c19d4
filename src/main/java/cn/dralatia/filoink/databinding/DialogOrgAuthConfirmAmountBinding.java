/*
 * Binds the dialog_org_auth_confirm_amount layout, rooted in an RLinearLayout, exposing its close
 * image and four tip text views as typed fields. The inflate overloads produce the view tree and
 * forward it to bind, which looks up the close button and then tips1 through tips4 in order. The
 * first missing id ends the search with a NullPointerException, so a returned binding has all five
 * views.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogOrgAuthConfirmAmountBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tips4;

  private DialogOrgAuthConfirmAmountBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView tips1, @NonNull TextView tips2,
      @NonNull TextView tips3, @NonNull TextView tips4) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrgAuthConfirmAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrgAuthConfirmAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root parent-based layout params without
    // attaching it; attachment is left to the next step.
    View root = inflater.inflate(R.layout.dialog_org_auth_confirm_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrgAuthConfirmAmountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Every id here is from this module's R; none comes from the cn.dralatia.gaoxin resource
      // class.
      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      TextView tips3 = rootView.findViewById(id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.tips4;
      TextView tips4 = rootView.findViewById(id);
      if (tips4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an RLinearLayout, even though all five
      // children were found.
      return new DialogOrgAuthConfirmAmountBinding((RLinearLayout) rootView, closeBtn, tips1, tips2,
          tips3, tips4);
    }
    // For example, a layout lacking tips3 reports that id's name here, and tips4 is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
