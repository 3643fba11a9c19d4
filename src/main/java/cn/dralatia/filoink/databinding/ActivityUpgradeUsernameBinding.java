/*
 * Maps the activity_upgrade_username layout onto five typed views under a ConstraintLayout root.
 * inflate builds the tree and calls bind, which checks the app bar, complete button, input widget,
 * hint and title in that order and stops at the first lookup that returns null. On success the
 * caller gets getRoot for display and the public fields for wiring listeners and text. On failure
 * a NullPointerException carries the resource name of the missing id.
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
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget;

import com.ruffian.library.widget.RTextView;

public final class ActivityUpgradeUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final RTextView btnComplete;

  @NonNull
  public final FLCommonInputWidget fliTxt;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityUpgradeUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull RTextView btnComplete,
      @NonNull FLCommonInputWidget fliTxt, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnComplete = btnComplete;
    this.fliTxt = fliTxt;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no container; it is the same as passing a null parent and
   * false.
   */
  @NonNull
  public static ActivityUpgradeUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout's own root, which bind needs;
    // attaching happens on the next line, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_upgrade_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeUsernameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Success returns from inside the block, so the code after it runs only when a lookup failed.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.btn_complete;
      RTextView btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      // fli_txt is the only id here taken from this module's R; the rest use
      // cn.dralatia.gaoxin.R and must exist in the merged resources.
      id = R.id.fli_txt;
      FLCommonInputWidget fliTxt = rootView.findViewById(id);
      if (fliTxt == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass; a different root element in the
      // layout throws ClassCastException here.
      return new ActivityUpgradeUsernameBinding((ConstraintLayout) rootView, appBar, btnComplete,
          fliTxt, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
