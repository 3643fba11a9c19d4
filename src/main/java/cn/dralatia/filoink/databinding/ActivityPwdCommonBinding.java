/*
 * Wraps the shared password layout in an object whose fields hold its root ConstraintLayout and
 * seven children: the app bar, a complete button, two password input widgets and three text views.
 * Both inflate overloads end in bind, which checks the children in a fixed order and throws on the
 * first one absent. Instances only come from these static methods, since the constructor is
 * private.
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
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.input.pwd.FLPwdInputWidget;

import com.ruffian.library.widget.RTextView;

public final class ActivityPwdCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final RTextView btnComplete;

  @NonNull
  public final FLPwdInputWidget pwd1;

  @NonNull
  public final FLPwdInputWidget pwd2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvKeepPwdSafe;

  @NonNull
  public final TextView tvTitle;

  private ActivityPwdCommonBinding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
      @NonNull RTextView btnComplete, @NonNull FLPwdInputWidget pwd1,
      @NonNull FLPwdInputWidget pwd2, @NonNull TextView tvHint, @NonNull TextView tvKeepPwdSafe,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnComplete = btnComplete;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
    this.tvHint = tvHint;
    this.tvKeepPwdSafe = tvKeepPwdSafe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root; true would return the parent, and bind
    // would search and cast that.
    View root = inflater.inflate(R.layout.activity_pwd_common, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise a NullPointerException is thrown
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run from app_bar through tv_title; a break at any step leaves id on that view and
    // skips the rest, so with pwd2 and tv_hint both absent only pwd2 is reported.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.btn_complete;
      RTextView btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.pwd1;
      FLPwdInputWidget pwd1 = rootView.findViewById(id);
      if (pwd1 == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.pwd2;
      FLPwdInputWidget pwd2 = rootView.findViewById(id);
      if (pwd2 == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // This id comes from the filoink R class, while the other lookups here use the gaoxin R
      // class.
      id = R.id.tv_keep_pwd_safe;
      TextView tvKeepPwdSafe = rootView.findViewById(id);
      if (tvKeepPwdSafe == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new ActivityPwdCommonBinding((ConstraintLayout) rootView, appBar, btnComplete, pwd1,
          pwd2, tvHint, tvKeepPwdSafe, tvTitle);
    }
    // Turns the first failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
