/*
 * Binds a LinearLayout-rooted layout to five typed views: an app bar, an InvestComboView, a
 * PayMethodView, an InvestUserInfoView and an RTextView. Callers get an instance from inflate,
 * which inflates and then delegates, or from bind on a root they already hold. In both paths bind
 * is the only place that reaches the private constructor, and only after every lookup has returned
 * a view.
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
import cn.dralatia.filoink.account_module.invest.view.InvestComboView;
import cn.dralatia.filoink.account_module.invest.view.InvestUserInfoView;
import cn.dralatia.filoink.account_module.invest.view.PayMethodView;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

import com.ruffian.library.widget.RTextView;

public final class ActivityCoinInvestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final InvestComboView combosInfoView;

  @NonNull
  public final RTextView payBtn;

  @NonNull
  public final PayMethodView payMethodsView;

  @NonNull
  public final InvestUserInfoView userInfoView;

  private ActivityCoinInvestBinding(@NonNull LinearLayout rootView, @NonNull FLAppBar appBar,
      @NonNull InvestComboView combosInfoView, @NonNull RTextView payBtn,
      @NonNull PayMethodView payMethodsView, @NonNull InvestUserInfoView userInfoView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.combosInfoView = combosInfoView;
    this.payBtn = payBtn;
    this.payMethodsView = payMethodsView;
    this.userInfoView = userInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinInvestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's own
    // layout attributes are not applied until some container assigns new ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coin_invest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinInvestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants and returns the first match, so if an
      // id is used twice in the layout, the earlier view in the tree is the one bound.
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // These ids are read from the cn.dralatia.gaoxin R class, so renaming them there silently
      // changes which views are found.
      id = cn.dralatia.gaoxin.R.id.combosInfoView;
      InvestComboView combosInfoView = rootView.findViewById(id);
      if (combosInfoView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.payBtn;
      RTextView payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.payMethodsView;
      PayMethodView payMethodsView = rootView.findViewById(id);
      if (payMethodsView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.userInfoView;
      InvestUserInfoView userInfoView = rootView.findViewById(id);
      if (userInfoView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root passed to bind is not a LinearLayout,
      // even when all five children were found.
      return new ActivityCoinInvestBinding((LinearLayout) rootView, appBar, combosInfoView, payBtn,
          payMethodsView, userInfoView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
