/*
 * Provides typed references to the app bar, scroll content, fee tips view, the name and type form
 * widgets and the rule text in the activity_forensics_video_record_form layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves all six children in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise the first id that was not found is reported in a NullPointerException.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;
import cn.dralatia.filoink.evis_module.photo.forensics.view.ForensicsTipsView;

public final class ActivityForensicsVideoRecordFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ForensicsTipsView feeTips;

  @NonNull
  public final FLTextFormWidget forensicsName;

  @NonNull
  public final FLTextFormWidget forensicsType;

  @NonNull
  public final TextView tvRule;

  private ActivityForensicsVideoRecordFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull ScrollView content, @NonNull ForensicsTipsView feeTips,
      @NonNull FLTextFormWidget forensicsName, @NonNull FLTextFormWidget forensicsType,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.feeTips = feeTips;
    this.forensicsName = forensicsName;
    this.forensicsType = forensicsType;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForensicsVideoRecordFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForensicsVideoRecordFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout params that match that
    // parent. The manual addView that follows attaches it only on request and requires parent to
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_forensics_video_record_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForensicsVideoRecordFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order app_bar, content, feeTips, forensics_name, forensics_type, tv_rule,
    // and id is updated before each one. When several views are missing, the message therefore
    // names the earliest of them; for example, if both feeTips and tv_rule are absent, feeTips is
    // reported.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // content and tv_rule are resolved through this module's R class, while the other four ids
      // come from cn.dralatia.gaoxin.R.
      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.feeTips;
      ForensicsTipsView feeTips = rootView.findViewById(id);
      if (feeTips == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.forensics_name;
      FLTextFormWidget forensicsName = rootView.findViewById(id);
      if (forensicsName == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.forensics_type;
      FLTextFormWidget forensicsType = rootView.findViewById(id);
      if (forensicsType == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The cast to ConstraintLayout fails
      // with ClassCastException for any other root type.
      return new ActivityForensicsVideoRecordFormBinding((ConstraintLayout) rootView, appBar,
          content, feeTips, forensicsName, forensicsType, tvRule);
    }
    // getResourceName converts the integer id into its package:type/entry form, so the exception
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
