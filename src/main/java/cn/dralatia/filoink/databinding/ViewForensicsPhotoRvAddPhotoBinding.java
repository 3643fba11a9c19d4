/*
 * Wraps the root of R.layout.view_forensics_photo_rv_add_photo, a SquareView with no child fields,
 * so the binding only gives typed access to that root through getRoot.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.widget.squareview.SquareView;

public final class ViewForensicsPhotoRvAddPhotoBinding implements ViewBinding {
  @NonNull
  private final SquareView rootView;

  private ViewForensicsPhotoRvAddPhotoBinding(@NonNull SquareView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsPhotoRvAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsPhotoRvAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added to it only when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_forensics_photo_rv_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsPhotoRvAddPhotoBinding bind(@NonNull View rootView) {
    // With no child lookups, the only checks are on the root. A null root fails here with the
    // message "rootView", and a root of another class fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewForensicsPhotoRvAddPhotoBinding((SquareView) rootView);
  }
}
