/*
 * Binds the activity_newsdetail layout: a WebView for the content and an included title section
 * wrapped in its own IncludeTitleBinding. The inflate overloads create the tree and defer to bind,
 * which checks each ID in turn and stops at the first absent view.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ActivityNewsdetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView newsContent;

  @NonNull
  public final IncludeTitleBinding pdfTitle;

  private ActivityNewsdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView newsContent, @NonNull IncludeTitleBinding pdfTitle) {
    this.rootView = rootView;
    this.newsContent = newsContent;
    this.pdfTitle = pdfTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_newsdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsdetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.news_content;
      WebView newsContent = rootView.findViewById(id);
      if (newsContent == null) {
        break missingId;
      }

      id = R.id.pdfTitle;
      // The included title is first looked up as a plain View so a missing include is reported
      // through the shared error path; only a found view is handed to IncludeTitleBinding.bind.
      View pdfTitle = rootView.findViewById(id);
      if (pdfTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_pdfTitle = IncludeTitleBinding.bind(pdfTitle);

      // The root cast assumes the layout's top element is a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityNewsdetailBinding((RelativeLayout) rootView, newsContent,
          binding_pdfTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
