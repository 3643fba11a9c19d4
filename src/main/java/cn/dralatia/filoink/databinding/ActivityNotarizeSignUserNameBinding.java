/*
 * Wraps the notarize sign-name layout in an object whose fields hold its root LinearLayout, app
 * bar, a DoodleView and a SignNameOperationView, so callers use fields instead of lookups. Both
 * inflate overloads end in bind, which checks the children in a fixed order and throws on the
 * first one absent. The private constructor leaves the static methods as the only way to get an
 * instance.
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
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.evis_module.notarize.signature.signName.view.DoodleView;
import cn.dralatia.filoink.evis_module.notarize.signature.signName.view.SignNameOperationView;

public final class ActivityNotarizeSignUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final DoodleView doodleView;

  @NonNull
  public final SignNameOperationView operView;

  private ActivityNotarizeSignUserNameBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar appBar, @NonNull DoodleView doodleView,
      @NonNull SignNameOperationView operView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.doodleView = doodleView;
    this.operView = operView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotarizeSignUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither given container layout params nor added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotarizeSignUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root itself; true would return the parent,
    // which bind would then search and cast.
    View root = inflater.inflate(R.layout.activity_notarize_sign_user_name, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotarizeSignUserNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check skips the constructor with id still set to the failed lookup; if
    // doodleView is missing, the loop ends there and operView is never checked.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.doodleView;
      DoodleView doodleView = rootView.findViewById(id);
      if (doodleView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.operView;
      SignNameOperationView operView = rootView.findViewById(id);
      if (operView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityNotarizeSignUserNameBinding((LinearLayout) rootView, appBar, doodleView,
          operView);
    }
    // Only reached by a break, so the name reported is that of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
