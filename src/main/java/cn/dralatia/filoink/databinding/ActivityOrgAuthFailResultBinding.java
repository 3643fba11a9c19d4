/*
 * Wraps the org-auth failure result layout in an object whose fields hold its root LinearLayout,
 * its app bar and a RecyclerView, saving callers the lookups. Both inflate overloads end in bind,
 * which checks both children and throws if either is absent. Only the static methods build
 * instances.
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

public final class ActivityOrgAuthFailResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final RecyclerView rcvList;

  private ActivityOrgAuthFailResultBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar appBar, @NonNull RecyclerView rcvList) {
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
  public static ActivityOrgAuthFailResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgAuthFailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; true would hand back the parent, and bind
    // would search and cast that instead.
    View root = inflater.inflate(R.layout.activity_org_auth_fail_result, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgAuthFailResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing app bar breaks out at once with id set to app_bar, so rcv_list is not searched.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityOrgAuthFailResultBinding((LinearLayout) rootView, appBar, rcvList);
    }
    // The id left by the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
