/*
 * Wraps the fragment_homepage layout, exposing an FLAppBar, a QR-scan ImageView and a RecyclerView
 * under a LinearLayout root. Both inflate overloads end in bind, which checks the three children
 * in order (app bar, scan image, list) and throws a NullPointerException naming the first absent
 * id. A successful bind builds one immutable holder whose fields point into the inflated tree.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

/**
 * Holds the views of fragment_homepage; every id below is taken from cn.dralatia.gaoxin.R.
 */
public final class FragmentHomepageBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final ImageView imQRScan;

  @NonNull
  public final RecyclerView rcvList;

  private FragmentHomepageBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar appBar,
      @NonNull ImageView imQRScan, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imQRScan = imQRScan;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params from the XML are
    // not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot is false and any attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    // If this is true, parent must not be null, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind happens after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with the id of the first missing one.
    int id;
    missingId: {
      // Lookups run in a fixed order: app_bar, then imQRScan, then rcv_list; the first null ends
      // the block.
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.imQRScan;
      // The view found under this id is typed as ImageView, so the layout must use an ImageView or
      // a subclass here.
      ImageView imQRScan = rootView.findViewById(id);
      if (imQRScan == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new FragmentHomepageBinding((LinearLayout) rootView, appBar, imQRScan, rcvList);
    }
    // id holds whichever id failed; if imQRScan is missing, for example, the message ends with the
    // resource name of imQRScan.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
