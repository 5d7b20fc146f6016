/*
 * Binds the activity_splash layout, exposing an ImageView start_but and a ViewPager start_pager
 * under a RelativeLayout root. inflate builds the tree, bind resolves the two children and throws
 * a NullPointerException naming the first ID it cannot find.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenlevio.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView startBut;

  @NonNull
  public final ViewPager startPager;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView startBut,
      @NonNull ViewPager startPager) {
    this.rootView = rootView;
    this.startBut = startBut;
    this.startPager = startPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root because attaching is false; attaching separately
    // afterwards keeps that root as the binding's root even when a parent is supplied, and a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.start_but;
      ImageView startBut = rootView.findViewById(id);
      if (startBut == null) {
        break missingId;
      }

      id = R.id.start_pager;
      ViewPager startPager = rootView.findViewById(id);
      if (startPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; rootView must be a RelativeLayout or the cast
      // throws.
      return new ActivitySplashBinding((RelativeLayout) rootView, startBut, startPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
