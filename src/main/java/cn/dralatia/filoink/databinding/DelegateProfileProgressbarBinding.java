/*
 * Binds the delegate_profile_progressbar layout's QuProgressbar and its two text views, title and
 * used, to typed fields under a ConstraintLayout root. inflate creates the view tree and hands it
 * to bind. bind resolves the views by id, progress bar first, and either returns a fully populated
 * binding or throws NullPointerException naming the first id it could not find.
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

import cn.dralatia.android.quuikit.progressbar.QuProgressbar;
import cn.dralatia.filoink.R;

public final class DelegateProfileProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuProgressbar progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsed;

  private DelegateProfileProgressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuProgressbar progressBar, @NonNull TextView tvTitle, @NonNull TextView tvUsed) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.tvUsed = tvUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateProfileProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root gets no parent-derived layout params
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateProfileProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_profile_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateProfileProgressbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_bar;
      QuProgressbar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This id belongs to the cn.dralatia.gaoxin resource class rather than this module's R, so
      // the layout's title view must carry that id.
      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_used;
      TextView tvUsed = rootView.findViewById(id);
      if (tvUsed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // three lookups succeed.
      return new DelegateProfileProgressbarBinding((ConstraintLayout) rootView, progressBar,
          tvTitle, tvUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
