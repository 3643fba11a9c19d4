/*
 * Binds the delegate_profile_check_update layout, a ConstraintLayout root holding two
 * AppCompatImageViews, a ProgressBar and a TextView. inflate builds the views and passes the root
 * to bind, which looks up the four children in order and returns a binding only when all are
 * present. The first child not found ends the search, and its resource name is placed in the
 * thrown NullPointerException.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DelegateProfileCheckUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * progress is only located here. Its visibility and progress value are left to callers.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvTitle;

  private DelegateProfileCheckUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconArrow, @NonNull AppCompatImageView ivIcon,
      @NonNull ProgressBar progress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root itself, which is what bind needs. A
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.delegate_profile_check_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileCheckUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The first three ids come from this package's R, and tv_title comes from the
      // cn.dralatia.gaoxin R class.
      id = R.id.icon_arrow;
      AppCompatImageView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup result is cast to ProgressBar on assignment. A view with this id of another
      // class therefore throws ClassCastException rather than reaching the null check.
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root class.
      return new DelegateProfileCheckUpdateBinding((ConstraintLayout) rootView, iconArrow, ivIcon,
          progress, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
