/*
 * Binds the views of the evidence_detail_delegate_type layout, whose root is a LinearLayout, to
 * five typed fields. inflate builds the tree and passes the root to bind. bind finds icon_arrow,
 * iv_image, llContaier, tv_title and tv_type in that order, mixing ids from this module's R and
 * cn.dralatia.gaoxin.R, and throws on the first one it does not find.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.iconfont.QuIconView;
import cn.dralatia.filoink.R;

public final class EvidenceDetailDelegateTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuIconView iconArrow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContaier;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private EvidenceDetailDelegateTypeBinding(@NonNull LinearLayout rootView,
      @NonNull QuIconView iconArrow, @NonNull ImageView ivImage, @NonNull LinearLayout llContaier,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.ivImage = ivImage;
    this.llContaier = llContaier;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvidenceDetailDelegateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvidenceDetailDelegateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root. A non-null parent still
    // supplies layout params, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.evidence_detail_delegate_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvidenceDetailDelegateTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out leaves it on the missing view. For example, if
    // llContaier is absent, iconArrow and ivImage were already found and the message names
    // llContaier.
    missingId: {
      id = R.id.icon_arrow;
      QuIconView iconArrow = rootView.findViewById(id);
      if (iconArrow == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llContaier;
      LinearLayout llContaier = rootView.findViewById(id);
      if (llContaier == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise this throws
      // ClassCastException rather than the missing-id exception.
      return new EvidenceDetailDelegateTypeBinding((LinearLayout) rootView, iconArrow, ivImage,
          llContaier, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
