/*
 * Wraps the delegate_homepage_evis_item layout, a ConstraintLayout root with two divider views, an
 * AppCompatImageView and a TextView. inflate builds the views and calls bind, which resolves the
 * four children one after another and builds the binding only once every one is present. The first
 * missing child stops the lookups and is named in the thrown NullPointerException.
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

public final class DelegateHomepageEvisItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomDivider and rightDivider are plain Views, so the binding makes no assumption about their
   * class.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView tvTitle;

  private DelegateHomepageEvisItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull AppCompatImageView ivImage,
      @NonNull View rightDivider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivImage = ivImage;
    this.rightDivider = rightDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHomepageEvisItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHomepageEvisItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root and not
    // parent. parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.delegate_homepage_evis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHomepageEvisItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // bottomDivider and rightDivider are camel-case ids from this package's R, and the other two
      // ids come from the cn.dralatia.gaoxin R class.
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_image;
      // Example: if iv_image is absent, id holds its value at the break. rightDivider and tv_title
      // are then never searched, and the message names iv_image.
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rightDivider;
      View rightDivider = rootView.findViewById(id);
      if (rightDivider == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fields are assigned in declaration order. A root of any class other than ConstraintLayout
      // throws ClassCastException here.
      return new DelegateHomepageEvisItemBinding((ConstraintLayout) rootView, bottomDivider, ivImage,
          rightDivider, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
