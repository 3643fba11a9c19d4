/*
 * Binds a ConstraintLayout-rooted layout to seven typed views: an app bar, a ScrollView, a
 * multi-line and two single-line form widgets, a ForensicsTipsView and a hint TextView. Instances
 * come from inflate or bind. bind resolves each id in field order and hands the views to the
 * private constructor only once all seven are found; otherwise it throws, so holders never carry
 * null fields.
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
import cn.dralatia.filoink.baselib.components.form.FLMultiTextFormWidget;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;
import cn.dralatia.filoink.evis_module.photo.forensics.view.ForensicsTipsView;

public final class ActivityEvidenceContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final FLMultiTextFormWidget evidenceContent;

  @NonNull
  public final FLTextFormWidget evidenceName;

  @NonNull
  public final FLTextFormWidget evidenceType;

  @NonNull
  public final ForensicsTipsView feeTips;

  @NonNull
  public final TextView tvHint;

  /**
   * Private so that every instance passes through the checks in bind; it only stores the
   * references and never looks anything up itself.
   */
  private ActivityEvidenceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull ScrollView container,
      @NonNull FLMultiTextFormWidget evidenceContent, @NonNull FLTextFormWidget evidenceName,
      @NonNull FLTextFormWidget evidenceType, @NonNull ForensicsTipsView feeTips,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.evidenceContent = evidenceContent;
    this.evidenceName = evidenceName;
    this.evidenceType = evidenceType;
    this.feeTips = feeTips;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so bind sees the same root
    // whether or not it was attached. Passing true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_evidence_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Unlike the other ids here, container is taken from the app's own R class; all seven ids
      // must still resolve to views inside this one tree.
      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.evidence_content;
      FLMultiTextFormWidget evidenceContent = rootView.findViewById(id);
      if (evidenceContent == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.evidence_name;
      FLTextFormWidget evidenceName = rootView.findViewById(id);
      if (evidenceName == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.evidence_type;
      FLTextFormWidget evidenceType = rootView.findViewById(id);
      if (evidenceType == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.feeTips;
      ForensicsTipsView feeTips = rootView.findViewById(id);
      if (feeTips == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast then requires rootView itself to
      // be a ConstraintLayout.
      return new ActivityEvidenceContentBinding((ConstraintLayout) rootView, appBar, container,
          evidenceContent, evidenceName, evidenceType, feeTips, tvHint);
    }
    // For example, if feeTips is the first missing view, id equals cn.dralatia.gaoxin.R.id.feeTips
    // here and the message ends in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
