/*
 * Binds the fl_screen_recorder_controller layout to typed fields for a back image, a start image
 * and three StepView widgets under a LinearLayout root. Either inflate overload creates the tree
 * and calls bind. bind resolves each child through an id from cn.dralatia.gaoxin.R and, on
 * success, returns a binding whose fields never change; otherwise it throws for the first id it
 * lacks.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.evis_module.screen.components.StepView;

public final class FlScreenRecorderControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final StepView step1;

  @NonNull
  public final StepView step2;

  @NonNull
  public final StepView step3;

  private FlScreenRecorderControllerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivStart,
      @NonNull StepView step1, @NonNull StepView step2, @NonNull StepView step3) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivStart = ivStart;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlScreenRecorderControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlScreenRecorderControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so root is this layout's own
    // LinearLayout. Attaching is done below and fails on addView if parent is null.
    View root = inflater.inflate(R.layout.fl_screen_recorder_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlScreenRecorderControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code. Since id was
    // written just before the failing lookup, it identifies that view; if iv_back is missing, none
    // of the later ids are checked.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_start;
      AppCompatImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.step1;
      StepView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.step2;
      StepView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.step3;
      StepView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      // All five views were found by this point; the cast still requires the root to be a
      // LinearLayout.
      return new FlScreenRecorderControllerBinding((LinearLayout) rootView, ivBack, ivStart, step1,
          step2, step3);
    }
    // The exception text carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
