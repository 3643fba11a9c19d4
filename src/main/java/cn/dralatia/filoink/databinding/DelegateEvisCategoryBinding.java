/*
 * Wraps the delegate_evis_category layout, a ConstraintLayout root with a divider view, two
 * AppCompatImageViews and three TextViews, in one object with a field per view. inflate creates
 * the views and hands the root to bind. bind resolves the six ids in a fixed order and builds the
 * binding only once all are found. The first lookup to return null ends the search, and the
 * exception names that id.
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

public final class DelegateEvisCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivOverflow;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private DelegateEvisCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivOverflow,
      @NonNull TextView tvTimestamp, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivImage = ivImage;
    this.ivOverflow = ivOverflow;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateEvisCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateEvisCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, while a non-null parent still supplies
    // its layout params. Attachment, if wanted, follows as a separate addView.
    View root = inflater.inflate(R.layout.delegate_evis_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateEvisCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups mix the cn.dralatia.gaoxin R class and this package's R; each id must exist in
      // the class it is taken from.
      id = cn.dralatia.gaoxin.R.id.divider;
      // divider is typed as a plain View, so any view class with this id satisfies the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_overflow;
      AppCompatImageView ivOverflow = rootView.findViewById(id);
      if (ivOverflow == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = rootView.findViewById(id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so each id should appear once in the
      // layout. If an id is duplicated, the first match found is the one bound.
      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new DelegateEvisCategoryBinding((ConstraintLayout) rootView, divider, ivImage,
          ivOverflow, tvTimestamp, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
