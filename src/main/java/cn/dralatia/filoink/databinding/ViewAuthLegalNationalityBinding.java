/*
 * Wraps the view_auth_legal_nationality layout, exposing a selection ImageView and a location
 * TextView under a ConstraintLayout root. The inflate overloads inflate the layout, optionally
 * attach it, then call bind. bind looks up the image first and the text second, both by ids from
 * this module's R rather than from cn.dralatia.gaoxin.R, and throws a NullPointerException naming
 * the first view it cannot find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * bind is the only place that creates instances; the two views and the root are fixed at that
 * point.
 */
public final class ViewAuthLegalNationalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final TextView tvLocation;

  private ViewAuthLegalNationalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imSelect, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.imSelect = imSelect;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthLegalNationalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthLegalNationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot is false here.
    View root = inflater.inflate(R.layout.view_auth_legal_nationality, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthLegalNationalityBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with the id of the first missing one.
    int id;
    missingId: {
      // Both ids here come from this module's R, unlike most other bindings in this package.
      id = R.id.imSelect;
      ImageView imSelect = rootView.findViewById(id);
      if (imSelect == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      // tvLocation is typed as TextView; a view of another type under this id would not match.
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root element throws ClassCastException
      // here.
      return new ViewAuthLegalNationalityBinding((ConstraintLayout) rootView, imSelect, tvLocation);
    }
    // If imSelect is missing, id still equals R.id.imSelect and the message names imSelect;
    // tvLocation is never checked.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
