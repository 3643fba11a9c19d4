/*
 * Binds the delegate_user_centre_logout layout, whose root is itself a UIButton, so rootView and
 * btnLogout both hold that same view and bind does no id lookup. inflate creates the layout and
 * passes its root to bind.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.button.UIButton;
import cn.dralatia.filoink.R;

public final class DelegateUserCentreLogoutBinding implements ViewBinding {
  @NonNull
  private final UIButton rootView;

  @NonNull
  public final UIButton btnLogout;

  private DelegateUserCentreLogoutBinding(@NonNull UIButton rootView,
      @NonNull UIButton btnLogout) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public UIButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserCentreLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserCentreLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_user_centre_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserCentreLogoutBinding bind(@NonNull View rootView) {
    // Guards against a null root despite the annotation, so a null argument fails with the message
    // rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is any view other than a UIButton.
    UIButton btnLogout = (UIButton) rootView;

    return new DelegateUserCentreLogoutBinding((UIButton) rootView, btnLogout);
  }
}
