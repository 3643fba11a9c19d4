/*
 * Binds the capture layout R.layout.view_forensics_photo_camera, resolving nine children: a
 * CameraView, four ImageViews, a TextView, an RTextView and two plain Views. inflate creates the
 * tree and passes it to bind. bind looks the ids up in a fixed order and stops at the first one
 * that is absent, reporting it by resource name in a NullPointerException. Callers reach the views
 * only through the public final fields and getRoot, because the constructor is private.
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

import com.otaliastudios.cameraview.CameraView;
import com.ruffian.library.widget.RTextView;

public final class ViewForensicsPhotoCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView imFlash;

  @NonNull
  public final ImageView imSwitchCamera;

  @NonNull
  public final ImageView imThumb;

  /**
   * bind only looks this widget up and calls nothing on it; any camera setup is left to the holder
   * of the binding.
   */
  @NonNull
  public final CameraView realCameraView;

  @NonNull
  public final ImageView takeBtn;

  @NonNull
  public final RTextView tvBag;

  /**
   * Typed as plain View, so any widget class under these ids is accepted; the other fields need a
   * specific subclass.
   */
  @NonNull
  public final View vFlashBtn;

  @NonNull
  public final View vSwitchBtn;

  /**
   * Private; the only caller is bind, after all nine lookups have succeeded.
   */
  private ViewForensicsPhotoCameraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull ImageView imFlash, @NonNull ImageView imSwitchCamera,
      @NonNull ImageView imThumb, @NonNull CameraView realCameraView, @NonNull ImageView takeBtn,
      @NonNull RTextView tvBag, @NonNull View vFlashBtn, @NonNull View vSwitchBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.imFlash = imFlash;
    this.imSwitchCamera = imSwitchCamera;
    this.imThumb = imThumb;
    this.realCameraView = realCameraView;
    this.takeBtn = takeBtn;
    this.tvBag = tvBag;
    this.vFlashBtn = vFlashBtn;
    this.vSwitchBtn = vSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsPhotoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsPhotoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here, because attachToRoot is always false. Attaching
    // happens afterwards, and a null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_forensics_photo_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsPhotoCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.cancelBtn;
      // findViewById is generic. If the view under an id has a different class, the assignment
      // throws ClassCastException and does not take the missing-id path.
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.imFlash;
      ImageView imFlash = rootView.findViewById(id);
      if (imFlash == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.imSwitchCamera;
      ImageView imSwitchCamera = rootView.findViewById(id);
      if (imSwitchCamera == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.imThumb;
      ImageView imThumb = rootView.findViewById(id);
      if (imThumb == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.realCameraView;
      // Unlike the other lookups, this one needs the library's CameraView type; a plain View under
      // this id fails the assignment.
      CameraView realCameraView = rootView.findViewById(id);
      if (realCameraView == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.takeBtn;
      ImageView takeBtn = rootView.findViewById(id);
      if (takeBtn == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvBag;
      RTextView tvBag = rootView.findViewById(id);
      if (tvBag == null) {
        break missingId;
      }

      // vFlashBtn and vSwitchBtn use the app R class while the other ids use
      // cn.dralatia.gaoxin.R; moving an id between them needs the matching change here.
      id = R.id.vFlashBtn;
      View vFlashBtn = rootView.findViewById(id);
      if (vFlashBtn == null) {
        break missingId;
      }

      id = R.id.vSwitchBtn;
      View vSwitchBtn = rootView.findViewById(id);
      if (vSwitchBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewForensicsPhotoCameraBinding((LinearLayout) rootView, cancelBtn, imFlash,
          imSwitchCamera, imThumb, realCameraView, takeBtn, tvBag, vFlashBtn, vSwitchBtn);
    }
    // id still holds the lookup that failed. For example, if tvBag is absent, the message names
    // the tvBag resource, and vFlashBtn and vSwitchBtn are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
