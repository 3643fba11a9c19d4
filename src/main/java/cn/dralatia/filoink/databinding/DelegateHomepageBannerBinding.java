/*
 * Exposes the delegate_homepage_banner layout, whose root is a QuRoundConstraintLayout containing
 * a single AppCompatImageView. inflate builds the tree and calls bind. bind finds iv_image and
 * returns a binding of root and image, or throws naming iv_image if it is absent.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.roundlayout.QuRoundConstraintLayout;
import cn.dralatia.filoink.R;

public final class DelegateHomepageBannerBinding implements ViewBinding {
  @NonNull
  private final QuRoundConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  private DelegateHomepageBannerBinding(@NonNull QuRoundConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public QuRoundConstraintLayout getRoot() {
    // Returns the root with its declared QuRoundConstraintLayout type, which narrows the View
    // return type of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static DelegateHomepageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHomepageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the new root, so the root is what bind receives. Attaching
    // happens below only on request.
    View root = inflater.inflate(R.layout.delegate_homepage_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHomepageBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // iv_image is resolved through the cn.dralatia.gaoxin R class.
      id = cn.dralatia.gaoxin.R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a QuRoundConstraintLayout, or this cast throws ClassCastException after
      // iv_image has already been found.
      return new DelegateHomepageBannerBinding((QuRoundConstraintLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
