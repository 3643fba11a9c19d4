/*
 * Binds the fl_video_recorder_controller layout, a FrameLayout root, to eight typed fields. These
 * are a TXCloudVideoView, a TimerTextView for the duration, three AppCompatImageView controls, a
 * cancel TextView and two plain views. inflate creates the tree and hands it to bind. bind
 * resolves every child by an id from cn.dralatia.gaoxin.R and either returns a binding with all
 * eight set or throws for the first id not present.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.audio.forensics.TimerTextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FlVideoRecorderControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomBg;

  /**
   * Typed as plain View, so any view class carrying the iv_badge id satisfies bind.
   */
  @NonNull
  public final View ivBadge;

  @NonNull
  public final AppCompatImageView ivCameraControl;

  @NonNull
  public final AppCompatImageView ivFlashlight;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TimerTextView tvDuration;

  @NonNull
  public final TXCloudVideoView txCloudView;

  private FlVideoRecorderControllerBinding(@NonNull FrameLayout rootView, @NonNull View bottomBg,
      @NonNull View ivBadge, @NonNull AppCompatImageView ivCameraControl,
      @NonNull AppCompatImageView ivFlashlight, @NonNull AppCompatImageView ivStart,
      @NonNull TextView tvCancel, @NonNull TimerTextView tvDuration,
      @NonNull TXCloudVideoView txCloudView) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.ivBadge = ivBadge;
    this.ivCameraControl = ivCameraControl;
    this.ivFlashlight = ivFlashlight;
    this.ivStart = ivStart;
    this.tvCancel = tvCancel;
    this.tvDuration = tvDuration;
    this.txCloudView = txCloudView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlVideoRecorderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlVideoRecorderControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the new FrameLayout, not the parent. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fl_video_recorder_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlVideoRecorderControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of lookups fixes which id is reported: with both tv_cancel and txCloudView absent,
    // the break happens at tv_cancel and id still holds that value when the message is built.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.bottomBg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_badge;
      View ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_camera_control;
      AppCompatImageView ivCameraControl = rootView.findViewById(id);
      if (ivCameraControl == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_flashlight;
      AppCompatImageView ivFlashlight = rootView.findViewById(id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_start;
      AppCompatImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_duration;
      // findViewById is generic, so a view with this id that is not a TimerTextView fails with
      // ClassCastException at this assignment instead of breaking out.
      TimerTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.txCloudView;
      TXCloudVideoView txCloudView = rootView.findViewById(id);
      if (txCloudView == null) {
        break missingId;
      }

      // Only reachable after all eight lookups succeed; the root must be a FrameLayout for this
      // cast to pass.
      return new FlVideoRecorderControllerBinding((FrameLayout) rootView, bottomBg, ivBadge,
          ivCameraControl, ivFlashlight, ivStart, tvCancel, tvDuration, txCloudView);
    }
    // Converts the id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
