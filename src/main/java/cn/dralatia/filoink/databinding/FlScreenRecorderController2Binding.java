/*
 * Binds the fl_screen_recorder_controller2 layout, a LinearLayout root holding two
 * AppCompatImageView controls and three StepView widgets, to typed fields. inflate creates the
 * tree and passes it to bind. bind looks up all five children by ids from cn.dralatia.gaoxin.R and
 * throws on the first missing one, so any returned binding has every field set.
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

public final class FlScreenRecorderController2Binding implements ViewBinding {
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

  private FlScreenRecorderController2Binding(@NonNull LinearLayout rootView,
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
  public static FlScreenRecorderController2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlScreenRecorderController2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; attaching happens below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fl_screen_recorder_controller2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlScreenRecorderController2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order back, start, step1, step2, step3. Because id is assigned before
    // each one, a break leaves it on the first view not found: a layout missing both step2 and
    // step3 reports only step2.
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FlScreenRecorderController2Binding((LinearLayout) rootView, ivBack, ivStart,
          step1, step2, step3);
    }
    // The id is turned into its resource name so the exception message says which view is missing
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
