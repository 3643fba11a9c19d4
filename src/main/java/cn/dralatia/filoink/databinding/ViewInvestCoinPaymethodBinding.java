/*
 * Binds R.layout.view_invest_coin_paymethod, whose LinearLayout root holds a TypefaceTextView and
 * two included payment rows. For each row, bind finds the row's root by id and hands it to
 * ViewInvestCoinPaySubItemBinding.bind. As a result, aliPay and wxPay are nested bindings rather
 * than views, and they give access to the row's own children.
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
import cn.dralatia.filoink.textview.TypefaceTextView;

public final class ViewInvestCoinPaymethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding; its getRoot is the view found under the aliPay id.
   */
  @NonNull
  public final ViewInvestCoinPaySubItemBinding aliPay;

  @NonNull
  public final TypefaceTextView tvPrice;

  @NonNull
  public final ViewInvestCoinPaySubItemBinding wxPay;

  /**
   * Private; bind calls it only after both rows and tvPrice have been resolved.
   */
  private ViewInvestCoinPaymethodBinding(@NonNull LinearLayout rootView,
      @NonNull ViewInvestCoinPaySubItemBinding aliPay, @NonNull TypefaceTextView tvPrice,
      @NonNull ViewInvestCoinPaySubItemBinding wxPay) {
    this.rootView = rootView;
    this.aliPay = aliPay;
    this.tvPrice = tvPrice;
    this.wxPay = wxPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvestCoinPaymethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvestCoinPaymethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. addView attaches afterwards and fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_invest_coin_paymethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvestCoinPaymethodBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.aliPay;
      View aliPay = rootView.findViewById(id);
      if (aliPay == null) {
        break missingId;
      }
      // The row's children are checked right away, before tvPrice. If aliPay is present but lacks
      // payDesc, the nested bind throws naming payDesc, and this method's own missing-id path is
      // never reached.
      ViewInvestCoinPaySubItemBinding binding_aliPay = ViewInvestCoinPaySubItemBinding.bind(aliPay);

      id = cn.dralatia.gaoxin.R.id.tvPrice;
      TypefaceTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.wxPay;
      View wxPay = rootView.findViewById(id);
      if (wxPay == null) {
        break missingId;
      }
      // The same row check runs for wxPay, which is bound last.
      ViewInvestCoinPaySubItemBinding binding_wxPay = ViewInvestCoinPaySubItemBinding.bind(wxPay);

      // Casts the root to LinearLayout; another root class throws ClassCastException.
      return new ViewInvestCoinPaymethodBinding((LinearLayout) rootView, binding_aliPay, tvPrice,
          binding_wxPay);
    }
    // Reports only ids searched in this method. Failures inside a row come from the nested bind,
    // with the same message format.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
