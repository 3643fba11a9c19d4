/*
 * Gives typed access to the confirm and record text views of the delegate_audio_recorder_mask
 * layout. The inflate overloads create the tree and call bind. bind takes the confirm ID from the
 * cn.dralatia.gaoxin R class and the record ID from this module's R, and fails on the first view
 * it cannot find.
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

/**
 * A view binding class for the layout: <code>delegate_audio_recorder_mask</code>.
 */
public final class DelegateAudioRecorderMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnRecord;

  private DelegateAudioRecorderMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnRecord) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRecord = btnRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAudioRecorderMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAudioRecorderMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the root detached and adding it afterwards still lets the inflater use parent to
    // produce matching layout params.
    View root = inflater.inflate(R.layout.delegate_audio_recorder_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAudioRecorderMaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The confirm view is looked up first, so if both views are absent the exception names this
      // ID.
      id = cn.dralatia.gaoxin.R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Unlike the confirm view, this ID comes from this module's R.
      id = R.id.btn_record;
      TextView btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the inflated or supplied root to be of that type.
      return new DelegateAudioRecorderMaskBinding((ConstraintLayout) rootView, btnConfirm,
          btnRecord);
    }
    // Only reachable through a break, so id is never left unassigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
