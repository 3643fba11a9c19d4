/*
 * Binds the views of the evidence_detail_delegate_item layout to typed fields. inflate builds the
 * view tree and hands its root to bind. bind looks up seven required children by id and either
 * returns a binding holding all of them or throws naming the first id it could not find. Callers
 * use either inflate overload, or call bind on a tree they already have, and then read the final
 * fields directly.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.iconfont.QuIconView;
import cn.dralatia.android.quuikit.imageview.QuRoundImageView;
import cn.dralatia.filoink.R;

public final class EvidenceDetailDelegateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final QuIconView iconArrow;

  @NonNull
  public final QuRoundImageView ivBadge;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private EvidenceDetailDelegateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull View divider, @NonNull Guideline guideline,
      @NonNull QuIconView iconArrow, @NonNull QuRoundImageView ivBadge,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.divider = divider;
    this.guideline = guideline;
    this.iconArrow = iconArrow;
    this.ivBadge = ivBadge;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvidenceDetailDelegateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvidenceDetailDelegateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is then done by
    // hand, so a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.evidence_detail_delegate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvidenceDetailDelegateItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before calling findViewById, so breaking out of this block leaves
    // id holding the first missing view. For example, if both divider and guideline are absent,
    // only divider is reported.
    missingId: {
      id = R.id.content_wrapper;
      LinearLayout contentWrapper = rootView.findViewById(id);
      if (contentWrapper == null) {
        break missingId;
      }

      // Some ids come from cn.dralatia.gaoxin.R and others from this module's R; both must exist
      // in the inflated layout.
      id = cn.dralatia.gaoxin.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      QuIconView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_badge;
      QuRoundImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, so every field is non-null; the root must be
      // a ConstraintLayout or this cast throws ClassCastException.
      return new EvidenceDetailDelegateItemBinding((ConstraintLayout) rootView, contentWrapper,
          divider, guideline, iconArrow, ivBadge, tvContent, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
