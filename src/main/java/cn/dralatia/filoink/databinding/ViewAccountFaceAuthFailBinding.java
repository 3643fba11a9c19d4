/*
 * Wraps the view_account_face_auth_fail layout, exposing an AuthStatusView and an RTextView button
 * under a LinearLayout root. The inflate overloads inflate the layout, optionally attach it to a
 * parent, then call bind. bind looks up the status view first and the button second, both under
 * ids from cn.dralatia.gaoxin.R, and throws a NullPointerException naming the first one it cannot
 * find.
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
 * Each instance is built once by bind and holds final references to the two child views and the
 * root.
 */
public final class ViewAccountFaceAuthFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuthStatusView authStatusView;

  @NonNull
  public final RTextView nextBtn;

  private ViewAccountFaceAuthFailBinding(@NonNull LinearLayout rootView,
      @NonNull AuthStatusView authStatusView, @NonNull RTextView nextBtn) {
    this.rootView = rootView;
    this.authStatusView = authStatusView;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountFaceAuthFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountFaceAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attachToRoot stays false.
    View root = inflater.inflate(R.layout.view_account_face_auth_fail, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountFaceAuthFailBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with the id of the first missing one.
    int id;
    missingId: {
      // If authStatusView is missing, the block ends here and nextBtn is never looked up.
      id = cn.dralatia.gaoxin.R.id.authStatusView;
      AuthStatusView authStatusView = rootView.findViewById(id);
      if (authStatusView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.nextBtn;
      // nextBtn is read as an RTextView, so the view carrying this id must be of that type.
      RTextView nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout for this cast to succeed.
      return new ViewAccountFaceAuthFailBinding((LinearLayout) rootView, authStatusView, nextBtn);
    }
    // id names the view whose lookup failed, e.g. the nextBtn resource when only the button is
    // absent.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
