/*
 * Holds typed references to the camera view and the photo preview in the
 * activity_forensics_take_photo layout, whose root is a FrameLayout. Both inflate overloads
 * inflate that layout and pass the root to bind, which looks up each child by id and builds the
 * instance. bind can also wrap a view tree that was inflated elsewhere. When a child is absent,
 * bind throws a NullPointerException that names the missing resource, so it never returns a
 * binding with null fields.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.photo.camera.view.ForensicsCameraView;
import cn.dralatia.filoink.evis_module.photo.camera.view.PhotoPreview;

public final class ActivityForensicsTakePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForensicsCameraView cameraView;

  @NonNull
  public final PhotoPreview photoPreview;

  private ActivityForensicsTakePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ForensicsCameraView cameraView, @NonNull PhotoPreview photoPreview) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.photoPreview = photoPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it. Attaching then happens only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forensics_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsTakePhotoBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if only the preview is missing, id holds photoPreview's id and the message names
    // that resource.
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.cameraView;
      ForensicsCameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.photoPreview;
      PhotoPreview photoPreview = rootView.findViewById(id);
      if (photoPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityForensicsTakePhotoBinding((FrameLayout) rootView, cameraView,
          photoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
