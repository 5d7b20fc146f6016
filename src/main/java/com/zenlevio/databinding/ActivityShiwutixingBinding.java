/*
 * Binds the activity_shiwutixing layout: a RecyclerView list, a TextView named sw_notData and an
 * included title wrapped as IncludeTitleBinding. Callers obtain an instance through inflate or
 * bind; the constructor is private, so every instance has passed bind's lookups and holds non-null
 * views.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

/**
 * 事务提醒业务的布局绑定
 */
public final class ActivityShiwutixingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView swList;

  /**
   * Held alongside swList; which of the two is shown is decided by callers, not by this class.
   */
  @NonNull
  public final TextView swNotData;

  @NonNull
  public final IncludeTitleBinding swTitle;

  private ActivityShiwutixingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView swList, @NonNull TextView swNotData,
      @NonNull IncludeTitleBinding swTitle) {
    this.rootView = rootView;
    this.swList = swList;
    this.swNotData = swNotData;
    this.swTitle = swTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShiwutixingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShiwutixingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root pick up layout params from parent while
    // inflate still returns the root itself.
    View root = inflater.inflate(R.layout.activity_shiwutixing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShiwutixingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // The lookups run list, then sw_notData, then title; the first null breaks out, so only the
    // earliest missing ID is reported even if several are absent.
    missingId: {
      id = R.id.sw_list;
      RecyclerView swList = rootView.findViewById(id);
      if (swList == null) {
        break missingId;
      }

      id = R.id.sw_notData;
      TextView swNotData = rootView.findViewById(id);
      if (swNotData == null) {
        break missingId;
      }

      id = R.id.sw_title;
      View swTitle = rootView.findViewById(id);
      if (swTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_swTitle = IncludeTitleBinding.bind(swTitle);

      return new ActivityShiwutixingBinding((RelativeLayout) rootView, swList, swNotData,
          binding_swTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
