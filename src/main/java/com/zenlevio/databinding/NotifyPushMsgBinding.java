/*
 * Binds a layout whose LinearLayout root holds one TextView. The root is published both through
 * getRoot and as notifyItem. Both inflate overloads delegate to bind, which makes one id lookup
 * and throws if it fails.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class NotifyPushMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifTv;

  @NonNull
  public final LinearLayout notifyItem;

  private NotifyPushMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView notifTv,
      @NonNull LinearLayout notifyItem) {
    this.rootView = rootView;
    this.notifTv = notifTv;
    this.notifyItem = notifyItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyPushMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only resolves layout params during inflation. When attachToParent is true, parent must
   * be non-null, because addView is then called on it.
   */
  @NonNull
  public static NotifyPushMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notify_push_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyPushMsgBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // notif_tv is the only lookup, so any missing-view error names it.
    missingId: {
      id = R.id.notif_tv;
      TextView notifTv = rootView.findViewById(id);
      if (notifTv == null) {
        break missingId;
      }

      // No lookup here: notifyItem and the root field end up referring to the same view. A root
      // that is not a LinearLayout fails with ClassCastException.
      LinearLayout notifyItem = (LinearLayout) rootView;

      return new NotifyPushMsgBinding((LinearLayout) rootView, notifTv, notifyItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
