/*
 * Binds a dialog layout rooted at an RLinearLayout that holds a bottom button text, an error
 * container with its info text, and a success container. inflate either leaves the view detached
 * or adds it to a given parent. Both routes finish in bind, which resolves the four children once.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RLinearLayout;

public final class ViewInvestStateDialogBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final FrameLayout successView;

  @NonNull
  public final TextView tvErrInfo;

  private ViewInvestStateDialogBinding(@NonNull RLinearLayout rootView, @NonNull TextView bottomBtn,
      @NonNull LinearLayout errorView, @NonNull FrameLayout successView,
      @NonNull TextView tvErrInfo) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.errorView = errorView;
    this.successView = successView;
    this.tvErrInfo = tvErrInfo;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvestStateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view with no parent; callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvestStateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here and is added to afterwards only when
    // attachToParent is true. The binding's root stays the inflated view either way.
    View root = inflater.inflate(R.layout.view_invest_state_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvestStateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving id on that miss so the
    // exception below reports its resource name. For example, a layout lacking errorView yields a
    // message naming errorView even if tvErrInfo is also absent.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.bottomBtn;
      TextView bottomBtn = rootView.findViewById(id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.errorView;
      LinearLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.successView;
      FrameLayout successView = rootView.findViewById(id);
      if (successView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvErrInfo;
      TextView tvErrInfo = rootView.findViewById(id);
      if (tvErrInfo == null) {
        break missingId;
      }

      return new ViewInvestStateDialogBinding((RLinearLayout) rootView, bottomBtn, errorView,
          successView, tvErrInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
