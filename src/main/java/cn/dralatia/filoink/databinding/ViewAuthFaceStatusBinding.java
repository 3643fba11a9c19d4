/*
 * Wraps the view_auth_face_status layout, exposing a status ImageView plus status and tips
 * TextViews under a LinearLayout root. The inflate overloads inflate the layout, optionally attach
 * it, then pass the root to bind. bind resolves the three children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. ViewAuthFaceResultStatusBinding uses
 * the same ids and view types for a different layout, so the two layouts must keep their ids in
 * step for both bindings to succeed.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * Instances exist only after bind has found all three children, so none of the fields is ever
 * null.
 */
public final class ViewAuthFaceStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  private ViewAuthFaceStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView imStatus,
      @NonNull TextView tvStatus, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imStatus = imStatus;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthFaceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and therefore no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthFaceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot is false, so the view is not yet added
    // anywhere.
    View root = inflater.inflate(R.layout.view_auth_face_status, parent, false);
    // A true flag with a null parent throws inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so on failure the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewAuthFaceStatusBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with the id of the first missing one.
    int id;
    missingId: {
      // All three ids are taken from cn.dralatia.gaoxin.R.
      id = cn.dralatia.gaoxin.R.id.imStatus;
      // imStatus is the first check; if it is null, tvStatus and tvTips are never looked up.
      ImageView imStatus = rootView.findViewById(id);
      if (imStatus == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // All three views were found; the cast requires the layout's root element to be a
      // LinearLayout.
      return new ViewAuthFaceStatusBinding((LinearLayout) rootView, imStatus, tvStatus, tvTips);
    }
    // id holds the id that failed, e.g. tvStatus when only the status text is absent from the
    // layout.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
