/*
 * Binds the delegate_user_centre_auth layout's AuthView, arrow image and title text to typed final
 * fields under its ConstraintLayout root. The inflate overloads inflate delegate_user_centre_auth
 * and pass the root to bind. bind resolves the auth view, arrow and title in that order and throws
 * on the first one absent, so callers never see a partly filled binding.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.widgets.AuthView;

public final class DelegateUserCentreAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuthView authView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  private DelegateUserCentreAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthView authView, @NonNull AppCompatImageView ivArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.authView = authView;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserCentreAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserCentreAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with a non-null parent the inflater still uses it to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.delegate_user_centre_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserCentreAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.auth_view;
      AuthView authView = rootView.findViewById(id);
      if (authView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // Only the title id is read from the cn.dralatia.gaoxin resource class; the auth view and
      // arrow ids are this module's.
      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DelegateUserCentreAuthBinding((ConstraintLayout) rootView, authView, ivArrow,
          tvTitle);
    }
    // The message names only the first failed lookup; for example, with both the arrow and the
    // title missing, only the arrow id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
