/*
 * Binds a layout with a ProgressBar and a TextView under a LinearLayout root to typed fields. The
 * root is exposed twice, through getRoot and through notifyItem, and bind sets both from the same
 * object. Inflation always passes through bind, which looks up the two children in order and
 * throws on the first one absent.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class NotifUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar notifProgress;

  @NonNull
  public final LinearLayout notifyItem;

  @NonNull
  public final TextView notifyTipsTv;

  private NotifUpdateAppBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar notifProgress, @NonNull LinearLayout notifyItem,
      @NonNull TextView notifyTipsTv) {
    this.rootView = rootView;
    this.notifProgress = notifProgress;
    this.notifyItem = notifyItem;
    this.notifyTipsTv = notifyTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout params during inflation. Attaching is done separately, so a
   * true attachToParent needs a non-null parent.
   */
  @NonNull
  public static NotifUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notif_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifUpdateAppBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // If notif_progress exists but notify_tips_tv does not, id holds notify_tips_tv at the break,
    // and the message names that view.
    missingId: {
      id = R.id.notif_progress;
      ProgressBar notifProgress = rootView.findViewById(id);
      if (notifProgress == null) {
        break missingId;
      }

      // notifyItem is the root cast, not a looked-up view, so it has no id check. A root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout notifyItem = (LinearLayout) rootView;

      id = R.id.notify_tips_tv;
      TextView notifyTipsTv = rootView.findViewById(id);
      if (notifyTipsTv == null) {
        break missingId;
      }

      return new NotifUpdateAppBinding((LinearLayout) rootView, notifProgress, notifyItem,
          notifyTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
