/*
 * Binds the delegate_user_info_profile layout's edit-name text view, AvatarView and user-name text
 * view to typed fields under a ConstraintLayout root. Either inflate overload creates the tree and
 * hands it to bind. bind checks the edit button, avatar and name ids in that order and returns a
 * binding only when all three are present; otherwise it throws NullPointerException naming the
 * missing id.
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
import cn.dralatia.filoink.bizView.AvatarView;

public final class DelegateUserInfoProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEditUserName;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  private DelegateUserInfoProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEditUserName, @NonNull AvatarView ivAvatar,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnEditUserName = btnEditUserName;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateUserInfoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateUserInfoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_user_info_profile, parent, false);
    if (attachToParent) {
      // parent can be null only when attachToParent is false; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateUserInfoProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // All three ids in this layout come from this module's own R.
      id = R.id.btn_edit_user_name;
      TextView btnEditUserName = rootView.findViewById(id);
      if (btnEditUserName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new DelegateUserInfoProfileBinding((ConstraintLayout) rootView, btnEditUserName,
          ivAvatar, tvUserName);
    }
    // Resolves the failed int id back to its name; for example, if only tv_user_name is absent,
    // the first two lookups succeed and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
