/*
 * Binds the dialog_signature_tips_delegate layout, rooted in a LinearLayout, exposing its button
 * container and buttons, a divider, a provider image and several texts as typed fields. inflate
 * creates the tree and passes it to bind, which resolves the eight views in a fixed order and
 * constructs the binding only after all of them succeed. A missing view ends the search with a
 * NullPointerException naming that id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class DialogSignatureTipsDelegateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  /**
   * Typed as plain View, so the layout may use any view class for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imProvider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvTitle;

  private DialogSignatureTipsDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull View divider, @NonNull ImageView imProvider,
      @NonNull TextView tvContent, @NonNull TextView tvProvider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.divider = divider;
    this.imProvider = imProvider;
    this.tvContent = tvContent;
    this.tvProvider = tvProvider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignatureTipsDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureTipsDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_signature_tips_delegate, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the inflated layout,
    // which bind needs. It requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureTipsDelegateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      // From here on every id, negative button through title, is read from the cn.dralatia.gaoxin
      // resource class; only the container id is this module's.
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
      // Any view class satisfies this lookup, so it can fail only when the id is absent.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.imProvider;
      ImageView imProvider = rootView.findViewById(id);
      if (imProvider == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvProvider;
      TextView tvProvider = rootView.findViewById(id);
      if (tvProvider == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another type.
      return new DialogSignatureTipsDelegateBinding((LinearLayout) rootView, btnContainer,
          btnNegative, btnPositive, divider, imProvider, tvContent, tvProvider, tvTitle);
    }
    // For example, with imProvider absent, the first four lookups pass and that id's name is
    // reported, leaving the last three unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
