/*
 * Gives typed access to the logo and title of the delegate_about_us_copright layout, whose root is
 * a LinearLayout. The inflate overloads create the view tree and delegate to bind. bind resolves
 * the logo and then the title by ID and builds the binding only if both exist; otherwise it throws
 * an exception naming the first one missing.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * A view binding class for the layout: <code>delegate_about_us_copright</code>.
 */
public final class DelegateAboutUsCoprightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imLogo;

  @NonNull
  public final TextView tvTitle;

  private DelegateAboutUsCoprightBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imLogo = imLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAboutUsCoprightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until one is
    // added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAboutUsCoprightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_about_us_copright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAboutUsCoprightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both lookups use IDs from the cn.dralatia.gaoxin R class rather than this module's R.
      id = cn.dralatia.gaoxin.R.id.imLogo;
      AppCompatImageView imLogo = rootView.findViewById(id);
      if (imLogo == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new DelegateAboutUsCoprightBinding((LinearLayout) rootView, imLogo, tvTitle);
    }
    // Runs only after a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
