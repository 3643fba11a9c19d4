/*
 * Wraps the fragment_evis_category layout so its LinearLayout root, RecyclerView,
 * SmartRefreshLayout and QuStatusLayout can be reached as typed fields. Both inflate overloads end
 * in bind, and a caller holding an already inflated root can call bind directly. bind resolves the
 * children by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. On success the private constructor stores the views in final
 * fields, so a binding never changes which views it points to.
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

import cn.dralatia.android.quuikit.statuslayout.QuStatusLayout;
import cn.dralatia.filoink.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances are created only by bind, because the constructor is private; each one refers to the
 * views of a single inflated tree.
 */
public final class FragmentEvisCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final QuStatusLayout statusLayout;

  private FragmentEvisCategoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull QuStatusLayout statusLayout) {
    this.rootView = rootView;
    this.rcvList = rcvList;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view handed to bind, typed as LinearLayout because bind cast it when building
    // this object.
    return rootView;
  }

  @NonNull
  public static FragmentEvisCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvisCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater uses it only to build the
    // root's layout params; attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_evis_category, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEvisCategoryBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with the id of the first missing one.
    int id;
    missingId: {
      // This id comes from cn.dralatia.gaoxin.R, while refreshLayout and status_layout come from
      // this module's R; the layout must use the matching ids.
      id = cn.dralatia.gaoxin.R.id.rcv_list;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      QuStatusLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all three lookups have passed.
      return new FragmentEvisCategoryBinding((LinearLayout) rootView, rcvList, refreshLayout,
          statusLayout);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null; if
    // refreshLayout is absent, for example, id equals R.id.refreshLayout and the message names
    // that resource.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
