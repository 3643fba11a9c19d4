/*
 * Binds R.layout.view_invest_coin_user_info: an AvatarView, a TypefaceTextView and a TextView
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks up the
 * three ids in that order, returns a binding only when all are present, and otherwise throws a
 * NullPointerException naming the first absent one.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.bizView.AvatarView;
import cn.dralatia.filoink.textview.TypefaceTextView;

public final class ViewInvestCoinUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TypefaceTextView tvCoinNum;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so every instance has passed the three checks in bind.
   */
  private ViewInvestCoinUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TypefaceTextView tvCoinNum,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvCoinNum = tvCoinNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvestCoinUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvestCoinUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_invest_coin_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvestCoinUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.avatarView;
      // The assignment needs the view under this id to be an AvatarView; another class throws
      // ClassCastException instead of counting as missing.
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvCoinNum;
      TypefaceTextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here.
      return new ViewInvestCoinUserInfoBinding((LinearLayout) rootView, avatarView, tvCoinNum,
          tvUserName);
    }
    // For example, with avatarView present and tvCoinNum absent, the message names tvCoinNum and
    // tvUserName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
