/*
 * Wraps the fragment_evis_list layout, exposing an FLAppBar, a divider view, a ViewPager2 and a
 * QuTabLayout under a ConstraintLayout root. The inflate overloads inflate the layout, optionally
 * attach it, then hand the root to bind. bind checks the four children in the order app bar,
 * divider, pager, tab layout and reports only the first one missing by its resource name. All four
 * ids come from cn.dralatia.gaoxin.R, while the layout itself comes from this module's R, so the
 * layout file must declare children with exactly those ids.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.dralatia.android.quuikit.tablayout.QuTabLayout;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

/**
 * Only bind creates instances; the fields are final and are set once from the looked-up views.
 */
public final class FragmentEvisListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pager2;

  @NonNull
  public final QuTabLayout tabLayout;

  private FragmentEvisListBinding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
      @NonNull View divider, @NonNull ViewPager2 pager2, @NonNull QuTabLayout tabLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.pager2 = pager2;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvisListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides later where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root receive layout params suited to parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.fragment_evis_list, parent, false);
    // A true flag with a null parent fails inside addView, so callers that want attachment must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's getRoot is the same view that may just have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEvisListBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with the id of the first missing one.
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.divider;
      // divider is looked up as a plain View, so any view type carrying this id satisfies the
      // check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.pager2;
      ViewPager2 pager2 = rootView.findViewById(id);
      if (pager2 == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tab_layout;
      QuTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentEvisListBinding((ConstraintLayout) rootView, appBar, divider, pager2,
          tabLayout);
    }
    // Only the first miss is reported: if pager2 and tab_layout are both absent, the loop breaks
    // at pager2 and the message names only pager2.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
