/*
 * Binds R.layout.view_forensics_warning_tips, exposing its LinearLayout root and one TextView
 * field. With a single required child, bind either returns a complete binding or throws a
 * NullPointerException naming that id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewForensicsWarningTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feeLabel;

  /**
   * Private; instances come only from bind once feeLabel has been found.
   */
  private ViewForensicsWarningTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feeLabel) {
    this.rootView = rootView;
    this.feeLabel = feeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsWarningTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsWarningTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. A true attachToParent with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.view_forensics_warning_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsWarningTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Taken from cn.dralatia.gaoxin.R; the layout must use that id.
      id = cn.dralatia.gaoxin.R.id.feeLabel;
      TextView feeLabel = rootView.findViewById(id);
      if (feeLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewForensicsWarningTipsBinding((LinearLayout) rootView, feeLabel);
    }
    // This path can only report the feeLabel id, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
