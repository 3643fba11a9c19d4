/*
 * Ties the activity_submit_personal_info layout to three typed views. inflate creates the tree and
 * passes its root to bind, which finds the app bar, the ID-card input and the name input in that
 * order and wraps them with the root LinearLayout. A missing view aborts with a
 * NullPointerException naming its id, so a caller either gets every field non-null or no binding
 * at all.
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
import cn.dralatia.filoink.account_module.auth.component.Input;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

public final class ActivitySubmitPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final Input idcardNum;

  @NonNull
  public final Input name;

  private ActivitySubmitPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar appBar, @NonNull Input idcardNum, @NonNull Input name) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.idcardNum = idcardNum;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given; the later addView does the
    // attaching, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_submit_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitPersonalInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // app_bar is resolved through the cn.dralatia.gaoxin R class, the other two through this
      // module's R.
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.idcard_num;
      Input idcardNum = rootView.findViewById(id);
      if (idcardNum == null) {
        break missingId;
      }

      id = R.id.name;
      Input name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Casting to LinearLayout means the layout's root must be that type; rootView is stored as
      // the binding's root without being searched again.
      return new ActivitySubmitPersonalInfoBinding((LinearLayout) rootView, appBar, idcardNum,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
