/*
 * Gives typed access to the bank name text of the delegate_auth_bank_search_item layout. Either
 * inflate overload builds the tree and delegates to bind. bind looks up that one child with this
 * module's R ID and wraps it with the ConstraintLayout root.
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

import cn.dralatia.filoink.R;

/**
 * A view binding class for the layout: <code>delegate_auth_bank_search_item</code>.
 */
public final class DelegateAuthBankSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBankName;

  private DelegateAuthBankSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAuthBankSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root keeps no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAuthBankSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_auth_bank_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAuthBankSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only child lookup in this binding, so this is the only ID that can appear in the
      // exception.
      id = R.id.tvBankName;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      // A ClassCastException rather than the missing-view exception results if the root is not a
      // ConstraintLayout.
      return new DelegateAuthBankSearchItemBinding((ConstraintLayout) rootView, tvBankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
