/*
 * Binds a bar layout rooted at a LinearLayout whose three children (cancel, confirm and re-sign)
 * are RLinearLayout containers. Both inflate overloads create the view and hand it to bind. bind
 * finds each child once and keeps it in a final field, so the binding is fixed after construction.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RLinearLayout;

public final class ViewNotarizeSignNameOperBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RLinearLayout cancelBtn;

  @NonNull
  public final RLinearLayout confirmBtn;

  @NonNull
  public final RLinearLayout resignBtn;

  private ViewNotarizeSignNameOperBarBinding(@NonNull LinearLayout rootView,
      @NonNull RLinearLayout cancelBtn, @NonNull RLinearLayout confirmBtn,
      @NonNull RLinearLayout resignBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.resignBtn = resignBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotarizeSignNameOperBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent yields a root without parent-derived layout parameters until it is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotarizeSignNameOperBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_notarize_sign_name_oper_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotarizeSignNameOperBarBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out to the shared failure path with id set to it. cancelBtn is
    // checked first, so a layout missing all three reports cancelBtn.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.cancelBtn;
      RLinearLayout cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.confirmBtn;
      RLinearLayout confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.resignBtn;
      RLinearLayout resignBtn = rootView.findViewById(id);
      if (resignBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The three buttons are only looked up beneath it, not
      // checked to be its direct children.
      return new ViewNotarizeSignNameOperBarBinding((LinearLayout) rootView, cancelBtn, confirmBtn,
          resignBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
