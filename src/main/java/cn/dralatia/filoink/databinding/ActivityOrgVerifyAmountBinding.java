/*
 * Wraps the org verify-amount layout in an object whose fields hold its root LinearLayout and five
 * children: the app bar, a status view, an amount input, an account info view and a reset view.
 * Both inflate overloads end in bind, which checks each child in a fixed order and throws on the
 * first one absent. The private constructor means instances only come from these static methods.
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
import cn.dralatia.filoink.account_module.auth.company.verify.view.InputAmountView;
import cn.dralatia.filoink.account_module.auth.company.verify.view.OrgVerifyAmountInfoView;
import cn.dralatia.filoink.account_module.auth.company.verify.view.ResetAmountView;
import cn.dralatia.filoink.account_module.auth.faceDetect.view.AuthStatusView;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

public final class ActivityOrgVerifyAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final AuthStatusView authStatusView;

  @NonNull
  public final InputAmountView inputAmountLayout;

  @NonNull
  public final OrgVerifyAmountInfoView orgAccountInfo;

  @NonNull
  public final ResetAmountView resetAmount;

  private ActivityOrgVerifyAmountBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar appBar,
      @NonNull AuthStatusView authStatusView, @NonNull InputAmountView inputAmountLayout,
      @NonNull OrgVerifyAmountInfoView orgAccountInfo, @NonNull ResetAmountView resetAmount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.authStatusView = authStatusView;
    this.inputAmountLayout = inputAmountLayout;
    this.orgAccountInfo = orgAccountInfo;
    this.resetAmount = resetAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrgVerifyAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrgVerifyAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; true would return the parent,
    // and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_org_verify_amount, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrgVerifyAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order is app_bar, authStatusView, inputAmountLayout, orgAccountInfo, resetAmount;
    // a break at any step skips every later one and the constructor. If both orgAccountInfo and
    // resetAmount are missing, only orgAccountInfo is reported, because id still holds it.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.authStatusView;
      AuthStatusView authStatusView = rootView.findViewById(id);
      if (authStatusView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.inputAmountLayout;
      InputAmountView inputAmountLayout = rootView.findViewById(id);
      if (inputAmountLayout == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.orgAccountInfo;
      OrgVerifyAmountInfoView orgAccountInfo = rootView.findViewById(id);
      if (orgAccountInfo == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.resetAmount;
      ResetAmountView resetAmount = rootView.findViewById(id);
      if (resetAmount == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new ActivityOrgVerifyAmountBinding((LinearLayout) rootView, appBar, authStatusView,
          inputAmountLayout, orgAccountInfo, resetAmount);
    }
    // id holds the first failed lookup, and its resource name fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
