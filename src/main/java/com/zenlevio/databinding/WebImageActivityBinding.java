/*
 * Binds a RelativeLayout-rooted layout holding a TextView and a MyViewPager to typed fields. The
 * inflate overloads build the tree and pass it to bind. bind looks up both children in a fixed
 * order and builds the holder only when both exist, otherwise it throws naming the first one
 * missing.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;
import com.zenlevio.ui.webveiwimgbrowse.gestureimage.MyViewPager;

public final class WebImageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textPage;

  @NonNull
  public final MyViewPager webImageViewpager;

  private WebImageActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView textPage,
      @NonNull MyViewPager webImageViewpager) {
    this.rootView = rootView;
    this.textPage = textPage;
    this.webImageViewpager = webImageViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to resolve the root's layout params. Attaching happens through addView below,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static WebImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebImageActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // text_page is checked first. If both views are absent, the exception names text_page, not
    // web_image_viewpager.
    missingId: {
      id = R.id.text_page;
      TextView textPage = rootView.findViewById(id);
      if (textPage == null) {
        break missingId;
      }

      id = R.id.web_image_viewpager;
      // The value from findViewById is cast to MyViewPager on assignment. A view with this id but
      // of another class fails with ClassCastException, not with the missing-view error.
      MyViewPager webImageViewpager = rootView.findViewById(id);
      if (webImageViewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws after both lookups succeed.
      return new WebImageActivityBinding((RelativeLayout) rootView, textPage, webImageViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
