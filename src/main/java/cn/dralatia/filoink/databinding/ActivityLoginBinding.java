/*
 * Gives typed access to the login screen views in the activity_login layout: phone and password
 * inputs, forgot-password and register texts, the logo image and the login button. The root is a
 * ConstraintLayout. Both inflate overloads delegate to bind. bind looks up all six children by id
 * in a fixed order and builds the binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.button.UITextView;
import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget;
import cn.dralatia.filoink.baselib.components.input.pwd.FLPwdInputWidget;

import com.ruffian.library.widget.RTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLCommonInputWidget fliPhone;

  @NonNull
  public final FLPwdInputWidget fliPwd;

  @NonNull
  public final UITextView forgetPwd;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RTextView login;

  @NonNull
  public final UITextView register;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLCommonInputWidget fliPhone, @NonNull FLPwdInputWidget fliPwd,
      @NonNull UITextView forgetPwd, @NonNull AppCompatImageView ivLogo, @NonNull RTextView login,
      @NonNull UITextView register) {
    this.rootView = rootView;
    this.fliPhone = fliPhone;
    this.fliPwd = fliPwd;
    this.forgetPwd = forgetPwd;
    this.ivLogo = ivLogo;
    this.login = login;
    this.register = register;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the root gets matching layout
    // params. It is added to parent only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is fli_phone, fli_pwd, forget_pwd, iv_logo, login, register, and id is
    // updated before each lookup. For example, with both iv_logo and register absent, the break
    // happens at iv_logo and that id is the one reported.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.fli_phone;
      FLCommonInputWidget fliPhone = rootView.findViewById(id);
      if (fliPhone == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.fli_pwd;
      FLPwdInputWidget fliPwd = rootView.findViewById(id);
      if (fliPwd == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.forget_pwd;
      UITextView forgetPwd = rootView.findViewById(id);
      if (forgetPwd == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.login;
      RTextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.register;
      UITextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      // All six references are non-null at this point. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityLoginBinding((ConstraintLayout) rootView, fliPhone, fliPwd, forgetPwd,
          ivLogo, login, register);
    }
    // getResourceName maps the integer id that failed to its resource name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
