/*
 * Binds the forensics_screen_record_components_step layout, a ConstraintLayout root, to a
 * CardView, two TextViews and a plain view. inflate builds the tree and passes it to bind. bind
 * checks card_bg, tv_content, tv_title and view in that order and throws naming the first missing
 * id; callers then read the final fields directly.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class ForensicsScreenRecordComponentsStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private ForensicsScreenRecordComponentsStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBg, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForensicsScreenRecordComponentsStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForensicsScreenRecordComponentsStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root. Attaching, when asked, is done
    // by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.forensics_screen_record_components_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForensicsScreenRecordComponentsStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because each step writes id before its lookup, leaving this block early means id holds the
    // view that was not found, which the code after the block reports.
    missingId: {
      // card_bg comes from this module's R, while the other ids here come from
      // cn.dralatia.gaoxin.R.
      id = R.id.card_bg;
      CardView cardBg = rootView.findViewById(id);
      if (cardBg == null) {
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

      id = cn.dralatia.gaoxin.R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout; anything else makes this cast throw
      // ClassCastException.
      return new ForensicsScreenRecordComponentsStepBinding((ConstraintLayout) rootView, cardBg,
          tvContent, tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
