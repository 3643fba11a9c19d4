/*
 * Wraps the view_auth_selector layout, exposing a divider, an arrow ImageView, and content and
 * title TextViews under a ConstraintLayout root. The inflate overloads inflate the layout,
 * optionally attach it, then pass the root to bind. bind checks the four children in the order
 * divider, arrow, content, title and throws a NullPointerException naming the first one absent.
 * The field is called tvTitle but its id is tv_title, so an error for that view names tv_title.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * Every field is final and set once by bind through the private constructor.
 */
public final class ViewAuthSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewAuthSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imArrow, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imArrow = imArrow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root suitable layout params; attachToRoot is false.
    View root = inflater.inflate(R.layout.view_auth_selector, parent, false);
    // A non-null parent is required when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthSelectorBinding bind(@NonNull View rootView) {
    // Look up each required view; break out with the id of the first missing one.
    int id;
    missingId: {
      // The ids come from two R classes: imArrow from this module's R, the rest from
      // cn.dralatia.gaoxin.R.
      id = cn.dralatia.gaoxin.R.id.divider;
      // divider is read as a plain View, so any widget with this id passes the check.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imArrow;
      // This is the only lookup that uses this module's R; a miss here reports the imArrow
      // resource.
      ImageView imArrow = rootView.findViewById(id);
      if (imArrow == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      // The tv_title id fills the tvTitle field; renaming either side means keeping the other in
      // step.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a ConstraintLayout or the cast
      // throws.
      return new ViewAuthSelectorBinding((ConstraintLayout) rootView, divider, imArrow, tvContent,
          tvTitle);
    }
    // Only the first miss is reported: if imArrow and tv_title are both absent, the message names
    // imArrow.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
