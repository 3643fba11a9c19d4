/*
 * Wraps the view_auth_result_org_auth_fail layout, exposing an AuthStatusView and an RTextView
 * return button under a LinearLayout root. The inflate overloads inflate the layout, optionally
 * attach it, then call bind. bind resolves the status view first and the button second and throws
 * a NullPointerException with the resource name of the first id missing. It has the same shape as
 * ViewAccountFaceAuthFailBinding, but its button field and id are returnPreviousBtn instead of
 * nextBtn.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.auth.faceDetect.view.AuthStatusView;

import com.ruffian.library.widget.RTextView;

/**
 * Only bind creates instances, and it does so only after both children have been found.
 */
public final class ViewAuthResultOrgAuthFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuthStatusView authStatusView;

  @NonNull
  public final RTextView returnPreviousBtn;

  private ViewAuthResultOrgAuthFailBinding(@NonNull LinearLayout rootView,
      @NonNull AuthStatusView authStatusView, @NonNull RTextView returnPreviousBtn) {
    this.rootView = rootView;
    this.authStatusView = authStatusView;
    this.returnPreviousBtn = returnPreviousBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthResultOrgAuthFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthResultOrgAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params; the attach step below is
    // separate.
    View root = inflater.inflate(R.layout.view_auth_result_org_auth_fail, parent, false);
    // A true flag with a null parent throws in addView, so the flag must be paired with a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Errors from bind surface after the root may already be attached to parent.
    return bind(root);
  }

  @NonNull
  public static ViewAuthResultOrgAuthFailBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with the id of the first missing one.
    int id;
    missingId: {
      // authStatusView comes from cn.dralatia.gaoxin.R, while returnPreviousBtn comes from this
      // module's R.
      id = cn.dralatia.gaoxin.R.id.authStatusView;
      // If this lookup fails, the block breaks before returnPreviousBtn is looked up.
      AuthStatusView authStatusView = rootView.findViewById(id);
      if (authStatusView == null) {
        break missingId;
      }

      id = R.id.returnPreviousBtn;
      // The button is typed as RTextView, so the view under returnPreviousBtn must be one.
      RTextView returnPreviousBtn = rootView.findViewById(id);
      if (returnPreviousBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException after both
      // lookups pass.
      return new ViewAuthResultOrgAuthFailBinding((LinearLayout) rootView, authStatusView,
          returnPreviousBtn);
    }
    // id holds the failing id; with only the button absent, the message names returnPreviousBtn.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
