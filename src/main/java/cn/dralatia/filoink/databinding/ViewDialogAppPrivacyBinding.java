/*
 * Binds the privacy dialog layout to typed fields. inflate builds the view tree from
 * R.layout.view_dialog_app_privacy and passes its root to bind, which looks up six child views by
 * id and stores them in an instance whose getRoot returns the LinearLayoutCompat root. bind can
 * also be called on a tree inflated elsewhere, but only if the root is a LinearLayoutCompat and
 * every id is present. Otherwise it throws before any instance exists, so a returned binding never
 * has an empty field.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewDialogAppPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView toPrivacyDetail;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so instances only come from bind, after every view has been checked.
   */
  private ViewDialogAppPrivacyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull View divider, @NonNull TextView toPrivacyDetail,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.divider = divider;
    this.toPrivacyDetail = toPrivacyDetail;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogAppPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller has to add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogAppPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but always false lets the inflater build layout params suited to that parent
    // without attaching; attaching is done separately below. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_dialog_app_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogAppPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      // Ids come from both the app R class and the cn.dralatia.gaoxin R class; the layout must
      // use the id from the matching class or lookup returns null.
      id = cn.dralatia.gaoxin.R.id.btn_negative;
      TextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.btn_positive;
      TextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.toPrivacyDetail;
      TextView toPrivacyDetail = rootView.findViewById(id);
      if (toPrivacyDetail == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ViewDialogAppPrivacyBinding((LinearLayoutCompat) rootView, btnContainer,
          btnNegative, btnPositive, divider, toPrivacyDetail, tvContent);
    }
    // getResourceName turns the failing int id into a readable package:type/entry name for the
    // message, so a wrong layout fails loudly here instead of handing out a binding with a null
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
