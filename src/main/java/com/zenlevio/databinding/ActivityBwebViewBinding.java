/*
 * Binds a RelativeLayout root with seven child views and one included title layout, each required.
 * bind searches for them one by one in a fixed order and builds the binding only when all eight
 * are found; otherwise it stops at the first gap and throws with that view's resource name.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;
import com.zenlevio.ui.loadparogress.CBProgressBar;
import com.zenlevio.ui.webloading.MetroLoadingView;
import com.ui.webview.BWebView;

public final class ActivityBwebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout appWebLoading;

  @NonNull
  public final MetroLoadingView appWebLoadingView;

  @NonNull
  public final BWebView appWebView;

  @NonNull
  public final RelativeLayout appWebViewLayout;

  @NonNull
  public final ImageView web404;

  @NonNull
  public final RelativeLayout web404Layout;

  @NonNull
  public final CBProgressBar webviewProgress;

  /**
   * Binding made from the included view with id webviewTitle rather than the raw view.
   */
  @NonNull
  public final IncludeTitleBinding webviewTitle;

  private ActivityBwebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout appWebLoading, @NonNull MetroLoadingView appWebLoadingView,
      @NonNull BWebView appWebView, @NonNull RelativeLayout appWebViewLayout,
      @NonNull ImageView web404, @NonNull RelativeLayout web404Layout,
      @NonNull CBProgressBar webviewProgress, @NonNull IncludeTitleBinding webviewTitle) {
    this.rootView = rootView;
    this.appWebLoading = appWebLoading;
    this.appWebLoadingView = appWebLoadingView;
    this.appWebView = appWebView;
    this.appWebViewLayout = appWebViewLayout;
    this.web404 = web404;
    this.web404Layout = web404Layout;
    this.webviewProgress = webviewProgress;
    this.webviewTitle = webviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBwebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind receives the layout's own root; parent, when
    // given, supplies layout parameters and must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bweb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBwebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order from appWebLoading to webviewTitle, and id is set before
    // each, so a break leaves it on the missing view. Example: if only webview_progress is absent,
    // the first six checks pass and the message names webview_progress.
    missingId: {
      id = R.id.appWebLoading;
      FrameLayout appWebLoading = rootView.findViewById(id);
      if (appWebLoading == null) {
        break missingId;
      }

      id = R.id.appWebLoadingView;
      MetroLoadingView appWebLoadingView = rootView.findViewById(id);
      if (appWebLoadingView == null) {
        break missingId;
      }

      id = R.id.appWebView;
      BWebView appWebView = rootView.findViewById(id);
      if (appWebView == null) {
        break missingId;
      }

      id = R.id.appWebViewLayout;
      RelativeLayout appWebViewLayout = rootView.findViewById(id);
      if (appWebViewLayout == null) {
        break missingId;
      }

      id = R.id.web404;
      ImageView web404 = rootView.findViewById(id);
      if (web404 == null) {
        break missingId;
      }

      id = R.id.web404Layout;
      RelativeLayout web404Layout = rootView.findViewById(id);
      if (web404Layout == null) {
        break missingId;
      }

      id = R.id.webview_progress;
      CBProgressBar webviewProgress = rootView.findViewById(id);
      if (webviewProgress == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds is the included title wrapped and the binding built.
      id = R.id.webviewTitle;
      View webviewTitle = rootView.findViewById(id);
      if (webviewTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_webviewTitle = IncludeTitleBinding.bind(webviewTitle);

      return new ActivityBwebViewBinding((RelativeLayout) rootView, appWebLoading, appWebLoadingView,
          appWebView, appWebViewLayout, web404, web404Layout, webviewProgress,
          binding_webviewTitle);
    }
    // Reached only through a break, which needs a missing view; the resource name gives the
    // exception a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
