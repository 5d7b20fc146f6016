/*
 * Binds the include_newsdetail_toolbar layout, whose AppBarLayout root holds a
 * CollapsingToolbarLayout, a ViewPager and a Toolbar. The inflate overloads inflate it detached,
 * attach it to parent on request and call bind. bind looks up three children by id and throws a
 * NullPointerException naming the first one absent. The newsdetailAppbarLayout field needs no
 * lookup because it is the root itself.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenlevio.R;

public final class IncludeNewsdetailToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds the same object as rootView, reachable publicly under this name while rootView stays
   * private.
   */
  @NonNull
  public final AppBarLayout newsdetailAppbarLayout;

  @NonNull
  public final ViewPager newsdetailTitleImage;

  @NonNull
  public final Toolbar toolbar;

  private IncludeNewsdetailToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull AppBarLayout newsdetailAppbarLayout, @NonNull ViewPager newsdetailTitleImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.newsdetailAppbarLayout = newsdetailAppbarLayout;
    this.newsdetailTitleImage = newsdetailTitleImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsdetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsdetailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_newsdetail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNewsdetailToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order is collapsing_toolbar, newsdetail_titleImage, toolbar, and the first one absent
    // is the id reported.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than found by id, so this step cannot break out. id
      // stays at R.id.collapsing_toolbar here but is overwritten before the next check.
      AppBarLayout newsdetailAppbarLayout = (AppBarLayout) rootView;

      id = R.id.newsdetail_titleImage;
      ViewPager newsdetailTitleImage = rootView.findViewById(id);
      if (newsdetailTitleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to AppBarLayout again here, so the first and third constructor arguments
      // are the same view.
      return new IncludeNewsdetailToolbarBinding((AppBarLayout) rootView, collapsingToolbar,
          newsdetailAppbarLayout, newsdetailTitleImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
