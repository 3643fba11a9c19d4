/*
 * Binds R.layout.view_forensics_photo_camera_preview. bind finds one ImageView and three
 * RTextViews under the root and wraps them, together with the LinearLayout root, in a binding
 * whose fields are all non-null. inflate builds the tree and delegates to bind, so both entry
 * points share the same checks and the same NullPointerException naming the first absent id.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

import com.ruffian.library.widget.RTextView;

public final class ViewForensicsPhotoCameraPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imPhotoPreview;

  @NonNull
  public final RTextView tvFinish;

  @NonNull
  public final RTextView tvNext;

  @NonNull
  public final RTextView tvReTake;

  /**
   * Private, so a binding cannot be built around views that bind has not verified.
   */
  private ViewForensicsPhotoCameraPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imPhotoPreview, @NonNull RTextView tvFinish, @NonNull RTextView tvNext,
      @NonNull RTextView tvReTake) {
    this.rootView = rootView;
    this.imPhotoPreview = imPhotoPreview;
    this.tvFinish = tvFinish;
    this.tvNext = tvNext;
    this.tvReTake = tvReTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForensicsPhotoCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no container layout params; the caller adds getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForensicsPhotoCameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params.
    // Attachment is done by addView only when asked, and that call fails with NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.view_forensics_photo_camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForensicsPhotoCameraPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Every id here comes from cn.dralatia.gaoxin.R; the layout must use those ids for lookup
      // to succeed.
      id = cn.dralatia.gaoxin.R.id.imPhotoPreview;
      // Order matters for the message. With tvFinish and tvNext both absent, the block breaks at
      // tvFinish, names only that id, and never looks up the later ones.
      ImageView imPhotoPreview = rootView.findViewById(id);
      if (imPhotoPreview == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvFinish;
      RTextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvNext;
      RTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvReTake;
      RTextView tvReTake = rootView.findViewById(id);
      if (tvReTake == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewForensicsPhotoCameraPreviewBinding((LinearLayout) rootView, imPhotoPreview,
          tvFinish, tvNext, tvReTake);
    }
    // id holds the failed lookup; its resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
