/*
 * Binds a LinearLayout that contains three included copies of the label and content pair: bank
 * name, bank number and remaining times. bind finds each included root by its ID, then delegates
 * to ViewOrgAuthItemInfoBinding.bind. The nested texts are therefore reached through sub-bindings,
 * e.g. bankName.tvLabel. Inflation goes through the same bind path.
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

public final class ViewOrgVerifyAmountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each nested binding's root is the included view found under this ID, so its getRoot() gives
   * that row rather than this layout's root.
   */
  @NonNull
  public final ViewOrgAuthItemInfoBinding bankName;

  @NonNull
  public final ViewOrgAuthItemInfoBinding bankNumber;

  @NonNull
  public final ViewOrgAuthItemInfoBinding restTimes;

  private ViewOrgVerifyAmountItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewOrgAuthItemInfoBinding bankName, @NonNull ViewOrgAuthItemInfoBinding bankNumber,
      @NonNull ViewOrgAuthItemInfoBinding restTimes) {
    this.rootView = rootView;
    this.bankName = bankName;
    this.bankNumber = bankNumber;
    this.restTimes = restTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrgVerifyAmountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrgVerifyAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_org_verify_amount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrgVerifyAmountItemBinding bind(@NonNull View rootView) {
    int id;
    // Only the include roots are checked here, and a missing one breaks out with id naming it. A
    // missing tvContent or tvLabel inside an include instead makes the nested bind throw with that
    // inner ID.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.bankName;
      View bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }
      // Binding right after each lookup means a first include lacking its inner views fails before
      // the later includes are even searched.
      ViewOrgAuthItemInfoBinding binding_bankName = ViewOrgAuthItemInfoBinding.bind(bankName);

      id = cn.dralatia.gaoxin.R.id.bankNumber;
      View bankNumber = rootView.findViewById(id);
      if (bankNumber == null) {
        break missingId;
      }
      ViewOrgAuthItemInfoBinding binding_bankNumber = ViewOrgAuthItemInfoBinding.bind(bankNumber);

      id = cn.dralatia.gaoxin.R.id.restTimes;
      View restTimes = rootView.findViewById(id);
      if (restTimes == null) {
        break missingId;
      }
      ViewOrgAuthItemInfoBinding binding_restTimes = ViewOrgAuthItemInfoBinding.bind(restTimes);

      return new ViewOrgVerifyAmountItemBinding((LinearLayout) rootView, binding_bankName,
          binding_bankNumber, binding_restTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
