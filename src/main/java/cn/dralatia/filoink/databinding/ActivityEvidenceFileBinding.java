/*
 * Exposes seven views of one ConstraintLayout-rooted layout as final fields: an app bar, a
 * ScrollView, two text form widgets, a ForensicsTipsView, an FLFileSelectorWidget and a hint
 * TextView. Callers obtain an instance only through inflate or bind. inflate creates the tree and
 * defers to bind, which resolves ids one by one and either builds the holder or throws with the
 * name of the first missing id.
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
import cn.dralatia.filoink.baselib.components.fileSelector.FLFileSelectorWidget;
import cn.dralatia.filoink.baselib.components.form.FLTextFormWidget;
import cn.dralatia.filoink.evis_module.photo.forensics.view.ForensicsTipsView;

public final class ActivityEvidenceFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final FLTextFormWidget evidenceName;

  @NonNull
  public final FLTextFormWidget evidenceType;

  @NonNull
  public final ForensicsTipsView feeTips;

  @NonNull
  public final FLFileSelectorWidget fileSelector;

  @NonNull
  public final TextView tvHint;

  private ActivityEvidenceFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FLAppBar appBar, @NonNull ScrollView container,
      @NonNull FLTextFormWidget evidenceName, @NonNull FLTextFormWidget evidenceType,
      @NonNull ForensicsTipsView feeTips, @NonNull FLFileSelectorWidget fileSelector,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.evidenceName = evidenceName;
    this.evidenceType = evidenceType;
    this.feeTips = feeTips;
    this.fileSelector = fileSelector;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no container to produce layout
    // parameters from, so they take effect only once the root is placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here so that bind always receives the layout's own root. When
    // attachToParent is true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_evidence_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // container is the one id read from the app's own R class. findViewById matches it like the
      // others, returning the first view with that id in rootView or its descendants.
      id = R.id.container;
      ScrollView container = rootView.findViewById(id);
      if (container == null) {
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

      // If file_selector is the first id not found, the block is left with id set to it, tv_hint
      // is never looked up, and the exception names file_selector.
      id = cn.dralatia.gaoxin.R.id.file_selector;
      FLFileSelectorWidget fileSelector = rootView.findViewById(id);
      if (fileSelector == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is itself a ConstraintLayout.
      return new ActivityEvidenceFileBinding((ConstraintLayout) rootView, appBar, container,
          evidenceName, evidenceType, feeTips, fileSelector, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
