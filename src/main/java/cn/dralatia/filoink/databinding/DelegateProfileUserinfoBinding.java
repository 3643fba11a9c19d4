/*
 * Binds the delegate_profile_userinfo layout, whose root is a LinearLayout, exposing an
 * AvatarView, a title text and an inner ConstraintLayout container as typed fields. Instances come
 * only from bind, reached directly or through either inflate overload, so every field is set once
 * and is non-null. bind checks the avatar, then the title, then the container, and stops at the
 * first id missing from the tree.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.bizView.AvatarView;

public final class DelegateProfileUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  private DelegateProfileUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout userInfoContainer) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvTitle = tvTitle;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_profile_userinfo, parent, false);
    if (attachToParent) {
      // Adds the view after inflation instead of letting the inflater attach it, so bind always
      // receives the layout's own root rather than the parent. This needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileUserinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Both this id and the title id come from the cn.dralatia.gaoxin resource class; only the
      // container id is from this module's R.
      id = cn.dralatia.gaoxin.R.id.avatarView;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      ConstraintLayout userInfoContainer = rootView.findViewById(id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root has another type.
      return new DelegateProfileUserinfoBinding((LinearLayout) rootView, avatarView, tvTitle,
          userInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
