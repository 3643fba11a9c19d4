/*
 * Binds one payment row, R.layout.view_invest_coin_pay_sub_item, with a ConstraintLayout root, two
 * ImageViews and a TextView. Besides going through inflate, bind is used on views already inside a
 * larger tree: ViewInvestCoinPaymethodBinding passes each row view it finds to it. A missing child
 * throws a NullPointerException naming its id, and that exception propagates out of the outer
 * bind.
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

public final class ViewInvestCoinPaySubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView payCheckbox;

  @NonNull
  public final TextView payDesc;

  @NonNull
  public final ImageView payIcon;

  /**
   * Private, so only bind creates rows, after checking all three children.
   */
  private ViewInvestCoinPaySubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView payCheckbox, @NonNull TextView payDesc, @NonNull ImageView payIcon) {
    this.rootView = rootView;
    this.payCheckbox = payCheckbox;
    this.payDesc = payDesc;
    this.payIcon = payIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvestCoinPaySubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvestCoinPaySubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. addView does it only on request and throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.view_invest_coin_pay_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvestCoinPaySubItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // All three ids come from cn.dralatia.gaoxin.R and are searched within this row only, so
      // each included copy resolves its own views.
      id = cn.dralatia.gaoxin.R.id.payCheckbox;
      // A view of another class under this id makes the assignment throw ClassCastException rather
      // than reach the missing-id path.
      ImageView payCheckbox = rootView.findViewById(id);
      if (payCheckbox == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.payDesc;
      TextView payDesc = rootView.findViewById(id);
      if (payDesc == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.payIcon;
      ImageView payIcon = rootView.findViewById(id);
      if (payIcon == null) {
        break missingId;
      }

      // When a containing layout passes an included row, that row's root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ViewInvestCoinPaySubItemBinding((ConstraintLayout) rootView, payCheckbox, payDesc,
          payIcon);
    }
    // id names the first child not found in this row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
