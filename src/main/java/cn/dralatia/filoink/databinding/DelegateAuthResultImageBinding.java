/*
 * Gives typed access to the icon, reason text and title text of the delegate_auth_result_image
 * layout. Inflation passes through bind, which resolves the children in field order and builds the
 * binding only when all three exist. The icon and reason IDs come from this module's R and the
 * title ID from the cn.dralatia.gaoxin R class, so a layout missing either set of IDs fails in
 * bind.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * A view binding class for the layout: <code>delegate_auth_result_image</code>.
 */
public final class DelegateAuthResultImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTitle;

  private DelegateAuthResultImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvReason,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAuthResultImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAuthResultImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params during inflation; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.delegate_auth_result_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAuthResultImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Icon and reason lookups use this module's R; the title lookup further down switches to the
      // cn.dralatia.gaoxin R class.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only when the icon and reason were both
      // found.
      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DelegateAuthResultImageBinding((ConstraintLayout) rootView, ivIcon, tvReason,
          tvTitle);
    }
    // Maps the failing ID to its resource name, for instance the reason ID when the icon exists
    // but the reason view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
