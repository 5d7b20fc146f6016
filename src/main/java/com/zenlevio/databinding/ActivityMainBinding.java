/*
 * Binds a RelativeLayout root with a bottom navigation view and a ViewPager, both required; bind
 * throws naming the first one missing.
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

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.zenlevio.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AHBottomNavigation mainNav;

  @NonNull
  public final ViewPager mainViewpager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AHBottomNavigation mainNav, @NonNull ViewPager mainViewpager) {
    this.rootView = rootView;
    this.mainNav = mainNav;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate gives bind the layout's own root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // mainNav is checked before main_viewpager, so if both are absent the exception names mainNav.
    missingId: {
      id = R.id.mainNav;
      AHBottomNavigation mainNav = rootView.findViewById(id);
      if (mainNav == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager mainViewpager = rootView.findViewById(id);
      if (mainViewpager == null) {
        break missingId;
      }

      // Both found; the unchecked cast means a root that is not a RelativeLayout throws a
      // ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, mainNav, mainViewpager);
    }
    // Only reached by a break, when id holds the missing view's id; getResourceName turns it into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
