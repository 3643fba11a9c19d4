/*
 * Gives typed access to the bottom divider, content text and title text of the
 * delegate_auth_result_item layout. The inflate overloads create the view tree and call bind. bind
 * resolves the divider with this module's R ID and the two text views with IDs from the
 * cn.dralatia.gaoxin R class, in that order. A missing child stops the process with an exception
 * naming its ID, and no binding is created.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * A view binding class for the layout: <code>delegate_auth_result_item</code>.
 */
public final class DelegateAuthResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DelegateAuthResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAuthResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAuthResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the attachToParent flag only controls the addView call that
    // follows.
    View root = inflater.inflate(R.layout.delegate_auth_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAuthResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is checked first; if it is absent the exception names it even when the text
      // views are missing too.
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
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

      // The root must be a ConstraintLayout; other root types fail at this cast.
      return new DelegateAuthResultItemBinding((ConstraintLayout) rootView, bottomDivider,
          tvContent, tvTitle);
    }
    // id holds the ID of whichever lookup broke out of the block, such as the content ID when only
    // it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
