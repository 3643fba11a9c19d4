/*
 * Wraps the photo preview pager layout in an object whose fields hold its root LinearLayout, its
 * app bar and a PhotoGalleryView, so callers skip the lookups. Both inflate overloads end in bind,
 * which checks both children and throws on the first one absent. Only the static methods create
 * instances.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.widget.gallery.PhotoGalleryView;

public final class ActivityPhotoPreviewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final PhotoGalleryView galleryView;

  private ActivityPhotoPreviewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar appBar, @NonNull PhotoGalleryView galleryView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.galleryView = galleryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value; true would return the parent, which bind
    // would then cast and search.
    View root = inflater.inflate(R.layout.activity_photo_preview_pager, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If app_bar is absent the block is left at once with id set to app_bar, and galleryView is
    // never looked up.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.galleryView;
      PhotoGalleryView galleryView = rootView.findViewById(id);
      if (galleryView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPhotoPreviewPagerBinding((LinearLayout) rootView, appBar, galleryView);
    }
    // The id still held after the break names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
