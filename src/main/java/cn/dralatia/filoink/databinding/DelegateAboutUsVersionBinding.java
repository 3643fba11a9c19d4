/*
 * Gives typed access to the single logo image of the delegate_about_us_version layout. inflate
 * creates the tree and calls bind. bind looks up the logo by an ID from the cn.dralatia.gaoxin R
 * class and wraps it together with the ConstraintLayout root.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * A view binding class for the layout: <code>delegate_about_us_version</code>.
 */
public final class DelegateAboutUsVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  private DelegateAboutUsVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAboutUsVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller is responsible for placing getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAboutUsVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_about_us_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAboutUsVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so bind fails only when this lookup returns null or the
      // root is not a ConstraintLayout.
      id = cn.dralatia.gaoxin.R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      return new DelegateAboutUsVersionBinding((ConstraintLayout) rootView, ivLogo);
    }
    // Only the logo ID can be held here, since it is the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
