/*
 * Gives typed access to the auth_view layout's icon and text view. Both inflate overloads inflate
 * the layout and pass the root to bind, which fetches the two children by ID, icon first. If
 * either is absent, bind throws and no binding is returned.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * A view binding class for the layout: <code>auth_view</code>.
 */
public final class AuthViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flInputWidgetIcon;

  @NonNull
  public final TextView tvTxt;

  private AuthViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flInputWidgetIcon, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.flInputWidgetIcon = flInputWidgetIcon;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching manually afterwards keeps parent-derived layout
    // params while leaving the choice to add the view to the caller.
    View root = inflater.inflate(R.layout.auth_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both IDs come from the cn.dralatia.gaoxin R class, so the layout must use those IDs for
      // the lookups to succeed.
      id = cn.dralatia.gaoxin.R.id.fl_input_widget_icon;
      ImageView flInputWidgetIcon = rootView.findViewById(id);
      if (flInputWidgetIcon == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_txt;
      TextView tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      return new AuthViewBinding((ConstraintLayout) rootView, flInputWidgetIcon, tvTxt);
    }
    // Resolves the first missing ID, the icon before the text, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
