/*
 * Holds direct references to the six views of an item layout rooted at a FrameLayout: a count
 * text, a container, a selection image, and the original price, sale percent and sale price texts.
 * Callers use one of the two inflate overloads or call bind on an existing view. Both paths end in
 * bind, which looks up every child once, so later code reads fields instead of searching the view
 * tree.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.textview.TypefaceTextView;

import com.ruffian.library.widget.RFrameLayout;

public final class ViewInvestComboItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TypefaceTextView coinNum;

  @NonNull
  public final RFrameLayout frameContainer;

  @NonNull
  public final ImageView selectTag;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvSalePercent;

  @NonNull
  public final TypefaceTextView tvSalePrice;

  private ViewInvestComboItemBinding(@NonNull FrameLayout rootView,
      @NonNull TypefaceTextView coinNum, @NonNull RFrameLayout frameContainer,
      @NonNull ImageView selectTag, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvSalePercent, @NonNull TypefaceTextView tvSalePrice) {
    this.rootView = rootView;
    this.coinNum = coinNum;
    this.frameContainer = frameContainer;
    this.selectTag = selectTag;
    this.tvOriginPrice = tvOriginPrice;
    this.tvSalePercent = tvSalePercent;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvestComboItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached item; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvestComboItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters. Attaching is
    // done explicitly below, which keeps the returned root as the item itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_invest_combo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvestComboItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path. id always holds
    // the ID last tried, so the message names the first missing view in the order checked here.
    // For example, if coinNum exists but frameContainer does not, frameContainer is reported.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.coinNum;
      TypefaceTextView coinNum = rootView.findViewById(id);
      if (coinNum == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.frameContainer;
      RFrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.selectTag;
      ImageView selectTag = rootView.findViewById(id);
      if (selectTag == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvOriginPrice;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvSalePercent;
      TextView tvSalePercent = rootView.findViewById(id);
      if (tvSalePercent == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tvSalePrice;
      TypefaceTextView tvSalePrice = rootView.findViewById(id);
      if (tvSalePrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type fails with a
      // ClassCastException, and only after all six lookups have succeeded.
      return new ViewInvestComboItemBinding((FrameLayout) rootView, coinNum, frameContainer,
          selectTag, tvOriginPrice, tvSalePercent, tvSalePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
