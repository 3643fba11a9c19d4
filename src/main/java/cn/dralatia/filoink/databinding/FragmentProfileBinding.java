/*
 * Wraps the fragment_profile layout, exposing a single RecyclerView under a ConstraintLayout root.
 * The inflate overloads inflate and optionally attach the layout, then call bind, which checks the
 * one child directly without a labeled block and throws a NullPointerException naming it when it
 * is absent.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * Holds the root and its list; instances come only from bind, through the private constructor.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvList;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller gets a detached root and places it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to compute the root's layout params; the view is not attached by this
    // call.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // With attachToParent true and parent null, addView throws, so the flag must be paired with a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The id is taken from cn.dralatia.gaoxin.R and must match the one used in the layout.
    int id = cn.dralatia.gaoxin.R.id.rcv_list;
    // With one view there is no need for a labeled block; the null check below handles the miss
    // directly.
    RecyclerView rcvList = rootView.findViewById(id);
    if (rcvList == null) {
      // The resource name is looked up only on failure, so a successful bind never touches
      // Resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout; any other root element throws ClassCastException at
    // this cast.
    return new FragmentProfileBinding((ConstraintLayout) rootView, rcvList);
  }
}
