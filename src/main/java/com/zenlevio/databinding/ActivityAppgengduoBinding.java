/*
 * Binds a layout with an included title, a RecyclerView and a SlidingLayout under a RelativeLayout
 * root; bind finds each by id and throws naming the first one missing.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;
import com.ui.slidingLayout.SlidingLayout;

public final class ActivityAppgengduoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeTitleBinding appgengduoTitle;

  @NonNull
  public final RecyclerView gdList;

  @NonNull
  public final SlidingLayout mainAppSliding;

  private ActivityAppgengduoBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding appgengduoTitle, @NonNull RecyclerView gdList,
      @NonNull SlidingLayout mainAppSliding) {
    this.rootView = rootView;
    this.appgengduoTitle = appgengduoTitle;
    this.gdList = gdList;
    this.mainAppSliding = mainAppSliding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppgengduoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppgengduoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_appgengduo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppgengduoBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order title, list, sliding layout, and id holds the one being
    // searched, so the exception after the block names the first absent view.
    missingId: {
      id = R.id.appgengduo_Title;
      View appgengduoTitle = rootView.findViewById(id);
      if (appgengduoTitle == null) {
        break missingId;
      }
      // The title binding is made as soon as its view is found, before the remaining ids are
      // checked, so a failure inside it surfaces ahead of a missing list or sliding layout.
      IncludeTitleBinding binding_appgengduoTitle = IncludeTitleBinding.bind(appgengduoTitle);

      id = R.id.gd_list;
      RecyclerView gdList = rootView.findViewById(id);
      if (gdList == null) {
        break missingId;
      }

      id = R.id.main_appSliding;
      SlidingLayout mainAppSliding = rootView.findViewById(id);
      if (mainAppSliding == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout fails
      // with a ClassCastException here.
      return new ActivityAppgengduoBinding((RelativeLayout) rootView, binding_appgengduoTitle,
          gdList, mainAppSliding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
