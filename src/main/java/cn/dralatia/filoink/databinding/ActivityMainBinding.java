/*
 * Gives typed access to the bottom navigation view, the container and the QuPage of the
 * activity_main layout, whose root is a LinearLayout. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up the two children and reuses the root itself as the
 * container. A missing child produces a NullPointerException naming its id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.page.QuPage;
import cn.dralatia.filoink.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavi;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final QuPage quPage;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavi, @NonNull LinearLayout container,
      @NonNull QuPage quPage) {
    this.rootView = rootView;
    this.bottomNavi = bottomNavi;
    this.container = container;
    this.quPage = quPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is a separate step that happens only when
    // asked for, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only bottom_navi and qu_page are looked up, so they are the only ids that can appear in
      // the missing-view message. The container needs no lookup and cannot be missing.
      id = cn.dralatia.gaoxin.R.id.bottom_navi;
      BottomNavigationView bottomNavi = rootView.findViewById(id);
      if (bottomNavi == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      id = cn.dralatia.gaoxin.R.id.qu_page;
      QuPage quPage = rootView.findViewById(id);
      if (quPage == null) {
        break missingId;
      }

      // container and the root are the same object, so getRoot and container refer to one view.
      // Both casts require a LinearLayout root.
      return new ActivityMainBinding((LinearLayout) rootView, bottomNavi, container, quPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
