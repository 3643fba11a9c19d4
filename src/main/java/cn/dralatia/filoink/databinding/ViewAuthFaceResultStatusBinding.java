/*
 * Wraps the view_auth_face_result_status layout, exposing a status ImageView and two TextViews
 * (status and tips) under a LinearLayout root. The inflate overloads inflate and optionally attach
 * the layout, then call bind, which looks the views up in the order image, status text, tips text.
 * A missing view stops the lookup and raises a NullPointerException with its resource name. The
 * three ids and view types match those of ViewAuthFaceStatusBinding; only the inflated layout
 * differs.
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
 * Built only by bind; each field refers to a view inside the one tree passed to bind.
 */
public final class ViewAuthFaceResultStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  private ViewAuthFaceResultStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imStatus, @NonNull TextView tvStatus, @NonNull TextView tvTips) {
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
  public static ViewAuthFaceResultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthFaceResultStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params, with attachToRoot false; attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.view_auth_face_result_status, parent, false);
    // parent must be non-null whenever this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthFaceResultStatusBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with the id of the first missing one.
    int id;
    missingId: {
      // All three ids come from cn.dralatia.gaoxin.R and are checked in this order; the first null
      // breaks out.
      id = cn.dralatia.gaoxin.R.id.imStatus;
      ImageView imStatus = rootView.findViewById(id);
      if (imStatus == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvStatus;
      // tvStatus and tvTips are both typed as TextView, so the layout needs a TextView or a
      // subclass under each id.
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ViewAuthFaceResultStatusBinding((LinearLayout) rootView, imStatus, tvStatus,
          tvTips);
    }
    // id is the last value assigned before the break; if tvTips alone is missing, the message
    // names tvTips.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
