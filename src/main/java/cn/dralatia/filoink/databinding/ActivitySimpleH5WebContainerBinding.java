/*
 * Wraps the simple H5 web container layout in an object whose fields hold its root LinearLayout,
 * its app bar, a WebView and the RFrameLayout around it. Both inflate overloads end in bind, which
 * checks the three children in order and throws on the first one absent. Instances come only from
 * these static methods.
 */
package cn.dralatia.filoink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dralatia.filoink.R;
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar;

import com.ruffian.library.widget.RFrameLayout;

public final class ActivitySimpleH5WebContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FLAppBar appBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RFrameLayout webViewContainer;

  private ActivitySimpleH5WebContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FLAppBar appBar, @NonNull WebView webView,
      @NonNull RFrameLayout webViewContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleH5WebContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleH5WebContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root; true would return the parent, and bind
    // would cast and search that instead.
    View root = inflater.inflate(R.layout.activity_simple_h5_web_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleH5WebContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break at any lookup leaves id on that view and skips the later ones; a missing webView is
    // reported even if webViewContainer is missing too.
    missingId: {
      id = cn.dralatia.gaoxin.R.id.app_bar;
      FLAppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = cn.dralatia.gaoxin.R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Unlike app_bar and webView, which use the gaoxin R class, this id is read from the filoink
      // R class.
      id = R.id.webViewContainer;
      RFrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new ActivitySimpleH5WebContainerBinding((LinearLayout) rootView, appBar, webView,
          webViewContainer);
    }
    // The first missing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
