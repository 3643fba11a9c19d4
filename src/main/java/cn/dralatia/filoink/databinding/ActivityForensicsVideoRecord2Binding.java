/*
 * Gives typed access to the single pusher view in the activity_forensics_video_record2 layout,
 * whose root is a FrameLayout. The inflate overloads inflate the layout and delegate to bind. bind
 * either returns a complete binding or throws a NullPointerException that names the missing id.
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
import cn.dralatia.filoink.evis_module.video.ForensicsVideoPushView;

public final class ActivityForensicsVideoRecord2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForensicsVideoPushView pusherView;

  private ActivityForensicsVideoRecord2Binding(@NonNull FrameLayout rootView,
      @NonNull ForensicsVideoPushView pusherView) {
    this.rootView = rootView;
    this.pusherView = pusherView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsVideoRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsVideoRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. The view is added to it below only
    // when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forensics_video_record2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsVideoRecord2Binding bind(@NonNull View rootView) {
    int id;
    // If pusherView is not found, control leaves this block with id still holding its value, and
    // the code after the block turns that id into a resource name for the exception.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.pusherView;
      ForensicsVideoPushView pusherView = rootView.findViewById(id);
      if (pusherView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree with a different root type throws
      // ClassCastException.
      return new ActivityForensicsVideoRecord2Binding((FrameLayout) rootView, pusherView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
