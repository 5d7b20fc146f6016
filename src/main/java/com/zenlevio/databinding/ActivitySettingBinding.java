/*
 * Binds the activity_setting layout, holding a FrameLayout under set_fragment and an included
 * title wrapped as an IncludeTitleBinding. bind runs after every inflate and validates both views
 * before the private constructor stores them.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout setFragment;

  @NonNull
  public final IncludeTitleBinding setTitle;

  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout setFragment, @NonNull IncludeTitleBinding setTitle) {
    this.rootView = rootView;
    this.setFragment = setFragment;
    this.setTitle = setTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.set_fragment;
      FrameLayout setFragment = rootView.findViewById(id);
      if (setFragment == null) {
        break missingId;
      }

      id = R.id.setTitle;
      View setTitle = rootView.findViewById(id);
      if (setTitle == null) {
        break missingId;
      }
      // Only the title's root view is located here; the returned binding, not the raw View, is
      // what gets stored in setTitle.
      IncludeTitleBinding binding_setTitle = IncludeTitleBinding.bind(setTitle);

      return new ActivitySettingBinding((RelativeLayout) rootView, setFragment,
          binding_setTitle);
    }
    // For example, with set_fragment present but setTitle absent, id was last set to
    // R.id.setTitle, so that resource name ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
