/*
 * Holds typed references to the back image, recycler view and status bar of the
 * activity_new_user_message_list layout. Both inflate overloads build the view tree and pass its
 * root to bind, which resolves every child once, so the public fields are non-null after
 * construction.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

/**
 * 新手指南 相关
 */
public final class ActivityNewUserMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final View mStatusBar;

  private ActivityNewUserMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImg, @NonNull RecyclerView mRecyclerView,
      @NonNull View mStatusBar) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.mRecyclerView = mRecyclerView;
    this.mStatusBar = mStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching here as well would make inflate
    // return the parent instead of the new root that bind needs. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_new_user_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserMessageListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still naming the view not found: if back_img exists but
    // m_recyclerView does not, id ends as R.id.m_recyclerView and the message names it.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.m_recyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_status_bar;
      View mStatusBar = rootView.findViewById(id);
      if (mStatusBar == null) {
        break missingId;
      }

      return new ActivityNewUserMessageListBinding((LinearLayout) rootView, backImg, mRecyclerView,
          mStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
