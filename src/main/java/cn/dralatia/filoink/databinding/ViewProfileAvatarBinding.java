/*
 * Binds a single avatar ImageView from a layout inflated straight into a required parent, which
 * becomes the binding's root. inflate attaches the views and then binds against the parent. bind
 * works on any view containing the image.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imAvatar;

  private ViewProfileAvatarBinding(@NonNull View rootView, @NonNull ImageView imAvatar) {
    this.rootView = rootView;
    this.imAvatar = imAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_profile_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProfileAvatarBinding bind(@NonNull View rootView) {
    // With one view no labelled block is needed: the single lookup either succeeds or throws with
    // the avatar's resource name.
    ImageView imAvatar = rootView.findViewById(cn.dralatia.gaoxin.R.id.imAvatar);
    if (imAvatar == null) {
      String missingId = rootView.getResources().getResourceName(cn.dralatia.gaoxin.R.id.imAvatar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewProfileAvatarBinding(rootView, imAvatar);
  }
}
