/*
 * Gives typed access to the children of the auth_picker layout: an add button, a divider, a round
 * image and a title. Callers either inflate the layout, which hands the new root to bind, or call
 * bind on a tree they already hold. bind looks up each child by ID in a fixed order and stops at
 * the first one that is absent, reporting it by resource name. Only when all four are found does
 * it call the private constructor, and the instance then holds nothing but those references.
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

import cn.dralatia.android.quuikit.imageview.QuRoundImageView;
import cn.dralatia.android.quuikit.roundlayout.QuRoundConstraintLayout;
import cn.dralatia.filoink.R;

/**
 * A view binding class for the layout: <code>auth_picker</code>.
 */
public final class AuthPickerBinding implements ViewBinding {
  /**
   * Set only by bind, which casts the root to ConstraintLayout first, so a root of another type
   * fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuRoundConstraintLayout btnAdd;

  @NonNull
  public final View divider;

  @NonNull
  public final QuRoundImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  private AuthPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuRoundConstraintLayout btnAdd, @NonNull View divider,
      @NonNull QuRoundImageView ivImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.divider = divider;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it; with a null parent the root's layout_ attributes are dropped.
    View root = inflater.inflate(R.layout.auth_picker, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This and the other IDs here come from the cn.dralatia.gaoxin R class, not this module's
      // own R.
      id = cn.dralatia.gaoxin.R.id.btn_add;
      QuRoundConstraintLayout btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_image;
      QuRoundImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AuthPickerBinding((ConstraintLayout) rootView, btnAdd, divider, ivImage, tvTitle);
    }
    // id still holds the value assigned just before the lookup that failed, so the message names
    // that view; for example, if btn_add is found but divider is not, it names the divider ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
