/*
 * Wraps the invalid-QR-code notarize layout in an object whose fields hold its root LinearLayout
 * and three child views, so callers reach the app bar, next button and result view without
 * repeating lookups. Both inflate overloads end in bind, which finds each child under the root and
 * stops at the first one absent. The constructor is private, so instances come only from these
 * static methods.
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
import cn.dralatia.filoink.evis_module.notarize.signature.result.view.NotarizeResultView;

import com.ruffian.library.widget.RTextView;

public final class ActivityNotarizeInvalidQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final RTextView nextBtn;

  @NonNull
  public final NotarizeResultView resultView;

  private ActivityNotarizeInvalidQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar appBar, @NonNull RTextView nextBtn, @NonNull NotarizeResultView resultView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.nextBtn = nextBtn;
    this.resultView = resultView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotarizeInvalidQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotarizeInvalidQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root itself; with true the
    // inflater would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_notarize_invalid_qr_code, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotarizeInvalidQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed check breaks out of this block past the constructor call, leaving id set to the
    // id that failed; a root lacking nextBtn stops there, and resultView is never searched.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.nextBtn;
      RTextView nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.resultView;
      NotarizeResultView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNotarizeInvalidQrCodeBinding((LinearLayout) rootView, appBar, nextBtn,
          resultView);
    }
    // Only a break reaches this line, so id is the first missing view, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
