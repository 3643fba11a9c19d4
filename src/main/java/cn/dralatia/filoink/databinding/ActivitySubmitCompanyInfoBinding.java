/*
 * Binds the activity_submit_company_info layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up nine child views by id in a fixed order. bind either
 * returns a binding holding all of them or throws, naming the first id it could not find. Callers
 * use getRoot for the LinearLayout to display and the public fields to reach each widget. Nothing
 * is looked up again after bind, so the fields keep pointing at the views found at that moment.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.account_module.auth.component.Input;
import cn.dralatia.filoink.account_module.auth.component.Selector;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

/**
 * Instances exist only through bind, since the constructor is private, so every field is a
 * non-null view found under the same root.
 */
public final class ActivitySubmitCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final Selector branchName;

  @NonNull
  public final Input branchNumber;

  @NonNull
  public final Input orgLegalName;

  @NonNull
  public final Selector orgLegalNationality;

  @NonNull
  public final Input orgName;

  @NonNull
  public final Input orgNo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView sizeLimit;

  private ActivitySubmitCompanyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar appBar, @NonNull Selector branchName, @NonNull Input branchNumber,
      @NonNull Input orgLegalName, @NonNull Selector orgLegalNationality, @NonNull Input orgName,
      @NonNull Input orgNo, @NonNull RecyclerView recycler, @NonNull TextView sizeLimit) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.branchName = branchName;
    this.branchNumber = branchNumber;
    this.orgLegalName = orgLegalName;
    this.orgLegalNationality = orgLegalNationality;
    this.orgName = orgName;
    this.orgNo = orgNo;
    this.recycler = recycler;
    this.sizeLimit = sizeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the parent still supplies
    // layout params while bind receives the inflated root itself rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_submit_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitCompanyInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup skip straight to the error code below, with id
    // still holding the id that failed; success leaves by the return inside it.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Ids here come from two R classes, this module's and cn.dralatia.gaoxin; a renamed id in
      // either breaks binding at run time, not at compile time.
      id = R.id.branchName;
      Selector branchName = rootView.findViewById(id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.branchNumber;
      Input branchNumber = rootView.findViewById(id);
      if (branchNumber == null) {
        break missingId;
      }

      id = R.id.orgLegalName;
      Input orgLegalName = rootView.findViewById(id);
      if (orgLegalName == null) {
        break missingId;
      }

      id = R.id.orgLegalNationality;
      Selector orgLegalNationality = rootView.findViewById(id);
      if (orgLegalNationality == null) {
        break missingId;
      }

      id = R.id.orgName;
      Input orgName = rootView.findViewById(id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.orgNo;
      Input orgNo = rootView.findViewById(id);
      if (orgNo == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.size_limit;
      TextView sizeLimit = rootView.findViewById(id);
      if (sizeLimit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException rather than with the missing-view message.
      return new ActivitySubmitCompanyInfoBinding((LinearLayout) rootView, appBar, branchName,
          branchNumber, orgLegalName, orgLegalNationality, orgName, orgNo, recycler, sizeLimit);
    }
    // For example, if every lookup succeeds up to orgLegalName and that one returns null, id is
    // R.id.orgLegalName and the message ends with its full resource name in the
    // package:id/orgLegalName form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
