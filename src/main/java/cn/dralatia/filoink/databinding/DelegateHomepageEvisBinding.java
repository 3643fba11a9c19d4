/*
 * Binds the delegate_homepage_evis layout, a FrameLayout root holding a QuFlexLayout, a plain
 * View, a RecyclerView and a TextView. inflate turns the layout into views and passes the root to
 * bind, which resolves the four children in the listed order. Each lookup overwrites id, so when
 * one comes back null the search ends and the thrown message names that child.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.android.quuikit.flex.QuFlexLayout;
import cn.dralatia.filoink.R;

public final class DelegateHomepageEvisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuFlexLayout flexList;

  @NonNull
  public final View rect;

  /**
   * subLists is only located here. The binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView subLists;

  @NonNull
  public final TextView tvTitle;

  private DelegateHomepageEvisBinding(@NonNull FrameLayout rootView,
      @NonNull QuFlexLayout flexList, @NonNull View rect, @NonNull RecyclerView subLists,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flexList = flexList;
    this.rect = rect;
    this.subLists = subLists;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateHomepageEvisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateHomepageEvisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delegate_homepage_evis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateHomepageEvisBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // flex_list, rect and subLists come from this package's R, and tv_title comes from the
      // cn.dralatia.gaoxin R class.
      id = R.id.flex_list;
      QuFlexLayout flexList = rootView.findViewById(id);
      if (flexList == null) {
        break missingId;
      }

      // rect is typed as a plain View, so any view class with this id passes the lookup.
      id = R.id.rect;
      View rect = rootView.findViewById(id);
      if (rect == null) {
        break missingId;
      }

      id = R.id.subLists;
      RecyclerView subLists = rootView.findViewById(id);
      if (subLists == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and any other root class throws ClassCastException.
      return new DelegateHomepageEvisBinding((FrameLayout) rootView, flexList, rect, subLists,
          tvTitle);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
