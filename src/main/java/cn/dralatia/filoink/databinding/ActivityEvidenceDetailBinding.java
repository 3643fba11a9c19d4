/*
 * Inflates or binds a LinearLayout-rooted layout and exposes its app bar and RecyclerView as final
 * fields. inflate delegates to bind, which returns a holder only when both views exist and throws
 * otherwise, so a caller never receives a half-filled instance.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

public final class ActivityEvidenceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final RecyclerView rcvList;

  private ActivityEvidenceDetailBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar appBar,
      @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the attach step stays explicit; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_evidence_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Reached only if app_bar was found. If rcv_list is missing, id is left at the value for
      // rcv_list and the message names it.
      id = cn.dralatia.gaoxin.R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast still requires the root itself to be a LinearLayout.
      return new ActivityEvidenceDetailBinding((LinearLayout) rootView, appBar, rcvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
