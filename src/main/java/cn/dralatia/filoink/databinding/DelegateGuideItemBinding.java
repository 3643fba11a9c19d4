/*
 * Gives typed access to the delegate_guide_item layout, a ConstraintLayout root holding an
 * RTextView button, two AppCompatImageViews and a TextView. inflate builds the views from the
 * layout and calls bind, which resolves the four children in order and returns a binding holding
 * each. A missing child stops the lookups and raises a NullPointerException naming its id.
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

import com.ruffian.library.widget.RTextView;

public final class DelegateGuideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnConfirm is an RTextView from the com.ruffian.library.widget package, so the layout's
   * btn_confirm view must be that class or a subclass.
   */
  @NonNull
  public final RTextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  private DelegateGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnConfirm, @NonNull AppCompatImageView ivGuide,
      @NonNull AppCompatImageView ivTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivGuide = ivGuide;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_guide_item, parent, false);
    // Throws NullPointerException when attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateGuideItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // btn_confirm and tv_content come from the cn.dralatia.gaoxin R class, while iv_guide and
      // iv_title come from this package's R.
      id = cn.dralatia.gaoxin.R.id.btn_confirm;
      // The result of findViewById is cast to RTextView on assignment. A view with this id of
      // another class therefore throws ClassCastException instead of reaching the null check.
      RTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The four children are passed in declaration order, and the root must itself be a
      // ConstraintLayout.
      return new DelegateGuideItemBinding((ConstraintLayout) rootView, btnConfirm, ivGuide, ivTitle,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
