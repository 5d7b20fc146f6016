/*
 * Binds the activity_user_online_check layout, which exposes a single ImageView, start_view, under
 * a RelativeLayout root. The inflate overloads create the tree and pass it to bind, which fails
 * with a NullPointerException naming start_view if that view is absent.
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

import com.zenlevio.R;

/**
 * 在线查询
 */
public final class ActivityUserOnlineCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView startView;

  private ActivityUserOnlineCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView startView) {
    this.rootView = rootView;
    this.startView = startView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOnlineCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOnlineCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params while attaching stays false, so bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_online_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOnlineCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // With one lookup the labeled block has a single exit through break, and id can only be
    // R.id.start_view when the exception is thrown.
    missingId: {
      id = R.id.start_view;
      ImageView startView = rootView.findViewById(id);
      if (startView == null) {
        break missingId;
      }

      return new ActivityUserOnlineCheckBinding((RelativeLayout) rootView, startView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
