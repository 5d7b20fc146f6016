/*
 * Binds the layout that holds a ViewPager, a tab strip and an included title section under a
 * RelativeLayout root. inflate creates the views, and bind looks each one up by id, failing with
 * the id of the first missing view.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenlevio.R;
import com.zenlevio.ui.apst.AdvancedPagerSlidingTabStrip;

public final class ActivityAppCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager appCenterPager;

  @NonNull
  public final AdvancedPagerSlidingTabStrip appCenterTabs;

  /**
   * Binding for the included title layout, built from the view found under appCenter_title.
   */
  @NonNull
  public final IncludeTitleBinding appCenterTitle;

  private ActivityAppCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager appCenterPager, @NonNull AdvancedPagerSlidingTabStrip appCenterTabs,
      @NonNull IncludeTitleBinding appCenterTitle) {
    this.rootView = rootView;
    this.appCenterPager = appCenterPager;
    this.appCenterTabs = appCenterTabs;
    this.appCenterTitle = appCenterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_app_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id on the
    // missing view; views are checked in the order pager, tabs, title, so if tabs and title are
    // both absent the message names tabs.
    missingId: {
      id = R.id.appCenter_pager;
      ViewPager appCenterPager = rootView.findViewById(id);
      if (appCenterPager == null) {
        break missingId;
      }

      id = R.id.appCenter_tabs;
      AdvancedPagerSlidingTabStrip appCenterTabs = rootView.findViewById(id);
      if (appCenterTabs == null) {
        break missingId;
      }

      id = R.id.appCenter_title;
      View appCenterTitle = rootView.findViewById(id);
      if (appCenterTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_appCenterTitle = IncludeTitleBinding.bind(appCenterTitle);

      return new ActivityAppCenterBinding((RelativeLayout) rootView, appCenterPager, appCenterTabs,
          binding_appCenterTitle);
    }
    // getResourceName gives the package-qualified name, of the form package:id/appCenter_tabs, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
