/*
 * Binds the activity_user_guide layout. bind finds an indicator and a ViewPager2 under the
 * ConstraintLayout root, both through this module's R ids. It returns them in a binding, or throws
 * on the first one missing. inflate is the usual entry point, creating the view tree before
 * handing its root to bind.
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

import cn.dralatia.android.quuikit.indicator.QuIndicator;
import cn.dralatia.filoink.R;

public final class ActivityUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  private ActivityUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuIndicator indicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; the view is added by hand so bind still gets the
    // layout root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator;
      QuIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // Reached only when the indicator was found, so a message naming pager means the indicator
      // lookup succeeded.
      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityUserGuideBinding((ConstraintLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
