/*
 * Binds the delegate_auth_type layout, exposing its LinearLayout root and two CardWidget children,
 * card_company and card_personal. inflate builds the views and calls bind, which looks the cards
 * up in order. bind stops at the first missing card, so only that id appears in the thrown
 * message.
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
import cn.dralatia.filoink.account_module.auth.startAuth.CardWidget;

public final class DelegateAuthTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardWidget cardCompany;

  @NonNull
  public final CardWidget cardPersonal;

  private DelegateAuthTypeBinding(@NonNull LinearLayout rootView,
      @NonNull CardWidget cardCompany, @NonNull CardWidget cardPersonal) {
    this.rootView = rootView;
    this.cardCompany = cardCompany;
    this.cardPersonal = cardPersonal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAuthTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAuthTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_auth_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAuthTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Both ids here come from this package's R class.
    missingId: {
      id = R.id.card_company;
      CardWidget cardCompany = rootView.findViewById(id);
      if (cardCompany == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it names whichever card was
      // missing. If card_company is absent, card_personal is never searched.
      id = R.id.card_personal;
      CardWidget cardPersonal = rootView.findViewById(id);
      if (cardPersonal == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DelegateAuthTypeBinding((LinearLayout) rootView, cardCompany, cardPersonal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
