/*
 * Gives typed access to the app bar, confirm button, image and two hint texts in the
 * activity_notarize_complete layout, whose root is a ConstraintLayout. Either inflate overload
 * inflates the layout and calls bind, and bind can also wrap a tree that already exists. bind
 * resolves the five children in declaration order and returns a binding only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

import com.ruffian.library.widget.RTextView;

public final class ActivityNotarizeCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  private ActivityNotarizeCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull RTextView btnConfirm, @NonNull AppCompatImageView ivImage,
      @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnConfirm = btnConfirm;
    this.ivImage = ivImage;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotarizeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotarizeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable layout params. addView
    // below attaches it only on request, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_notarize_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotarizeCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, in the order app_bar, btn_confirm, iv_image,
    // tv_hint1, tv_hint2. If tv_hint1 and tv_hint2 are both missing, the loop stops at tv_hint1
    // and that is the id reported.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.btn_confirm;
      RTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_hint1;
      TextView tvHint1 = rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_hint2;
      TextView tvHint2 = rootView.findViewById(id);
      if (tvHint2 == null) {
        break missingId;
      }

      // This point is reached only after all five lookups return non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityNotarizeCompleteBinding((ConstraintLayout) rootView, appBar, btnConfirm,
          ivImage, tvHint1, tvHint2);
    }
    // getResourceName converts the id that failed into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
