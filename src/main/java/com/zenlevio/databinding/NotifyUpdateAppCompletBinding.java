/*
 * Binds a layout whose LinearLayout root contains a single TextView, and also publishes the root
 * as notifyItem. bind makes one lookup and otherwise only casts, so it either returns a complete
 * holder or throws.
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

public final class NotifyUpdateAppCompletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notifyItem;

  @NonNull
  public final TextView notifyTipsTv;

  private NotifyUpdateAppCompletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notifyItem, @NonNull TextView notifyTipsTv) {
    this.rootView = rootView;
    this.notifyItem = notifyItem;
    this.notifyTipsTv = notifyTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyUpdateAppCompletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation only. Attaching happens through addView, so
   * parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static NotifyUpdateAppCompletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notify_update_app_complet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyUpdateAppCompletBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // The cast runs before id is first assigned. That is possible because the only break follows
    // the assignment of id, so id is always set when the error path reads it.
    missingId: {
      // The root is cast rather than found by id. A root that is not a LinearLayout throws
      // ClassCastException before any lookup.
      LinearLayout notifyItem = (LinearLayout) rootView;

      id = R.id.notify_tips_tv;
      TextView notifyTipsTv = rootView.findViewById(id);
      if (notifyTipsTv == null) {
        break missingId;
      }

      return new NotifyUpdateAppCompletBinding((LinearLayout) rootView, notifyItem, notifyTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
