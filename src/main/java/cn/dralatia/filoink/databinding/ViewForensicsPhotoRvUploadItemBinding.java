/*
 * Binds R.layout.view_forensics_photo_rv_upload_item: a FrameLayout root holding an inner
 * FrameLayout and two ImageViews. inflate creates the tree and passes it to bind. bind checks
 * flUploadMask, then imDeleteBtn, then imPic, and throws on the first one missing, so each binding
 * it returns carries all three.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ViewForensicsPhotoRvUploadItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flUploadMask;

  @NonNull
  public final ImageView imDeleteBtn;

  @NonNull
  public final ImageView imPic;

  /**
   * Private; bind calls it only after all three children have been found.
   */
  private ViewForensicsPhotoRvUploadItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flUploadMask, @NonNull ImageView imDeleteBtn,
      @NonNull ImageView imPic) {
    this.rootView = rootView;
    this.flUploadMask = flUploadMask;
    this.imDeleteBtn = imDeleteBtn;
    this.imPic = imPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsPhotoRvUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsPhotoRvUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because of the false argument. Attaching is done here by
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_forensics_photo_rv_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsPhotoRvUploadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // flUploadMask uses the app R class, the other ids cn.dralatia.gaoxin.R.
      id = R.id.flUploadMask;
      // If a view exists under this id but is not a FrameLayout, the assignment throws
      // ClassCastException instead of taking the missing-id path.
      FrameLayout flUploadMask = rootView.findViewById(id);
      if (flUploadMask == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.imDeleteBtn;
      ImageView imDeleteBtn = rootView.findViewById(id);
      if (imDeleteBtn == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.imPic;
      ImageView imPic = rootView.findViewById(id);
      if (imPic == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new ViewForensicsPhotoRvUploadItemBinding((FrameLayout) rootView, flUploadMask,
          imDeleteBtn, imPic);
    }
    // Reached only through a break, so id is the first lookup that returned null. For example, if
    // imPic alone is absent, the message names imPic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
