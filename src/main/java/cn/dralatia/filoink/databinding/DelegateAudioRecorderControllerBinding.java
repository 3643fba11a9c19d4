/*
 * Gives typed access to the delegate_audio_recorder_controller layout: an FLAppBar, a start button
 * image, a duration text, a title text and a QuWaveView. Both inflate overloads produce a root and
 * pass it to bind, which is also the entry point for an existing tree. bind resolves the five
 * children by IDs from the cn.dralatia.gaoxin R class, in field order, and returns a binding only
 * when every lookup succeeds. The instance keeps the references it was built with and exposes the
 * root through getRoot.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.bizView.recorder.QuWaveView;

/**
 * A view binding class for the layout: <code>delegate_audio_recorder_controller</code>.
 */
public final class DelegateAudioRecorderControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FLAppBar, so the view with this ID must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final AppCompatImageView btnStart;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Resolved last in bind; typed as QuWaveView, so the layout must declare a view of that type
   * under this ID.
   */
  @NonNull
  public final QuWaveView waveView;

  private DelegateAudioRecorderControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull AppCompatImageView btnStart,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle, @NonNull QuWaveView waveView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnStart = btnStart;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAudioRecorderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAudioRecorderControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; false is always passed here and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.delegate_audio_recorder_controller, parent, false);
    if (attachToParent) {
      // Adds the root at the end of parent's children, and fails if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAudioRecorderControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      // findViewById searches the root and all its descendants, so these views may be nested at
      // any depth.
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.btn_start;
      AppCompatImageView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.wave_view;
      QuWaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      return new DelegateAudioRecorderControllerBinding((ConstraintLayout) rootView, appBar,
          btnStart, tvDuration, tvTitle, waveView);
    }
    // Turns the ID left over from the failed step into a name; if btn_start is absent, it names
    // that ID, not app_bar, which was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
