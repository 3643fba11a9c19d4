/*
 * Binds the auth_card_widget layout, a FrameLayout root holding an image view for the auth type
 * and two text views. inflate creates the tree and gives its root to bind. bind returns the
 * binding when all three children are found and otherwise throws a NullPointerException naming the
 * missing id. Callers read getRoot and the public fields; the binding only keeps references and
 * does not change any view.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

public final class AuthCardWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAuthType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private AuthCardWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAuthType, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAuthType = ivAuthType;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthCardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the card's own root; addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.auth_card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthCardWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // All three ids come from cn.dralatia.gaoxin.R and are checked in this order; the first
      // null is reported.
      id = cn.dralatia.gaoxin.R.id.iv_auth_type;
      AppCompatImageView ivAuthType = rootView.findViewById(id);
      if (ivAuthType == null) {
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

      // The cast requires the layout root to be a FrameLayout; anything else throws
      // ClassCastException.
      return new AuthCardWidgetBinding((FrameLayout) rootView, ivAuthType, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
