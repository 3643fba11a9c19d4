/*
 * Holds direct references to the views of one inflated layout: an app bar, an RTextView, an input
 * widget and a title TextView under a ConstraintLayout root. Both inflate methods lead into bind,
 * which is also the entry point for a root inflated elsewhere. bind looks up every view by id and
 * either returns a fully populated holder or throws, so no field of a returned instance is ever
 * null.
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
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.input.common.FLCommonInputWidget;

import com.ruffian.library.widget.RTextView;

public final class ActivityCodeFetchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final RTextView btnGetCode;

  @NonNull
  public final FLCommonInputWidget fliContent;

  @NonNull
  public final TextView tvTitle;

  private ActivityCodeFetchBinding(@NonNull ConstraintLayout rootView, @NonNull FLAppBar appBar,
      @NonNull RTextView btnGetCode, @NonNull FLCommonInputWidget fliContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnGetCode = btnGetCode;
    this.fliContent = fliContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeFetchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeFetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters for the root without
    // adding it, and the explicit addView below then attaches it. parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_code_fetch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeFetchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With app_bar present but btn_get_code absent, id still holds R.id.btn_get_code when the
      // block is left. The exception then names btn_get_code, and the later lookups never run.
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      RTextView btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.fli_content;
      FLCommonInputWidget fliContent = rootView.findViewById(id);
      if (fliContent == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCodeFetchBinding((ConstraintLayout) rootView, appBar, btnGetCode,
          fliContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
