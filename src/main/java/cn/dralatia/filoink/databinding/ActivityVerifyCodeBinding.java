/*
 * Binds the activity_verify_code layout to five views under a ConstraintLayout root: an app bar,
 * an auth code widget, a countdown text view and two text views. inflate produces the tree and
 * passes its root to bind, which looks each view up in declaration order. bind returns a binding
 * only when all five are present. The first missing id is reported in a NullPointerException built
 * from its resource name, and later ids are not checked.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.authcode.AuthCodeWidget;
import cn.dralatia.android.quuikit.countdown.CountDownTextView;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final AuthCodeWidget authCode;

  @NonNull
  public final CountDownTextView btnCountDown;

  @NonNull
  public final TextView tvAuthCodeSent;

  @NonNull
  public final TextView tvGetCode;

  private ActivityVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
      @NonNull AuthCodeWidget authCode, @NonNull CountDownTextView btnCountDown,
      @NonNull TextView tvAuthCodeSent, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.authCode = authCode;
    this.btnCountDown = btnCountDown;
    this.tvAuthCodeSent = tvAuthCodeSent;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request; a null parent with attachToParent
    // true throws in addView.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.auth_code;
      AuthCodeWidget authCode = rootView.findViewById(id);
      if (authCode == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.btn_count_down;
      CountDownTextView btnCountDown = rootView.findViewById(id);
      if (btnCountDown == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_auth_code_sent;
      TextView tvAuthCodeSent = rootView.findViewById(id);
      if (tvAuthCodeSent == null) {
        break missingId;
      }

      // tv_get_code comes from this module's R while the others use cn.dralatia.gaoxin.R; both
      // sets must resolve in the merged resources.
      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root cast requires a ConstraintLayout
      // and fails with ClassCastException otherwise.
      return new ActivityVerifyCodeBinding((ConstraintLayout) rootView, appBar, authCode,
          btnCountDown, tvAuthCodeSent, tvGetCode);
    }
    // Example: if auth_code is absent, bind stops right after the app bar check and the message
    // names auth_code, even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
