/*
 * Gives typed access to the delegate_about_us_item layout: an app description, three further text
 * views and a WebView under a LinearLayout root. Inflation goes through bind, which checks the
 * five children in the same order as the fields. The four text views are looked up with this
 * module's R IDs and the WebView with an ID from the cn.dralatia.gaoxin R class, so the layout
 * must carry IDs from both. A single missing child aborts the bind with an exception naming it.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;

/**
 * A view binding class for the layout: <code>delegate_about_us_item</code>.
 */
public final class DelegateAboutUsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final WebView webview;

  private DelegateAboutUsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppDesc, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull WebView webview) {
    this.rootView = rootView;
    this.tvAppDesc = tvAppDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelegateAboutUsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelegateAboutUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind can run on the detached root; any
    // adding to parent happens afterwards.
    View root = inflater.inflate(R.layout.delegate_about_us_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelegateAboutUsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four text view IDs below come from this module's R; only the WebView ID differs.
      id = R.id.tvAppDesc;
      TextView tvAppDesc = rootView.findViewById(id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = rootView.findViewById(id);
      if (tvDesc3 == null) {
        break missingId;
      }

      // Checked last, so if the WebView and a text view are both missing, the text view is the one
      // reported.
      id = cn.dralatia.gaoxin.R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new DelegateAboutUsItemBinding((LinearLayout) rootView, tvAppDesc, tvDesc1, tvDesc2,
          tvDesc3, webview);
    }
    // getResourceName gives the ID's full resource name, which then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
