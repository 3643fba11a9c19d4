/*
 * Binds a result layout (a status image, a title and a tips text) that is inflated directly into a
 * supplied parent, making that parent the binding's root. inflate attaches the layout's views and
 * then binds against the parent. bind alone serves any view that already contains the three
 * children.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewNotarizeSignResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ViewNotarizeSignResultBinding(@NonNull View rootView, @NonNull ImageView imStatus,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imStatus = imStatus;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotarizeSignResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check enforces the parent requirement with an explicit message, since the inflated
    // views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_notarize_sign_result, parent);
    // Binding against parent rather than an inflated child lets the root be a plain View of any
    // type, so bind needs no cast.
    return bind(parent);
  }

  @NonNull
  public static ViewNotarizeSignResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.imStatus;
      ImageView imStatus = rootView.findViewById(id);
      if (imStatus == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewNotarizeSignResultBinding(rootView, imStatus, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
