/*
 * Binds a list-item layout with four text views under a LinearLayout root to typed fields, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind, which looks up each required child by id, stops at the first one absent, and only
 * then calls the private constructor. The root also serves as itemView, so itemView and getRoot
 * return the same LinearLayout.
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

public final class ItemNewUserMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAppName;

  @NonNull
  public final TextView itemMsgType;

  @NonNull
  public final TextView itemTimeTv;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView tv1;

  private ItemNewUserMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAppName, @NonNull TextView itemMsgType, @NonNull TextView itemTimeTv,
      @NonNull LinearLayout itemView, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.itemAppName = itemAppName;
    this.itemMsgType = itemMsgType;
    this.itemTimeTv = itemTimeTv;
    this.itemView = itemView;
    this.tv1 = tv1;
  }

  /**
   * The return type is LinearLayout rather than View, so callers can use layout methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent resolves the root's layout params from that container, and passing
   * false defers attaching to the check below. When attachToParent is true, parent must be
   * non-null because addView is then called on it.
   */
  @NonNull
  public static ItemNewUserMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_user_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserMessageListBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // Lookups run in a fixed order. If item_app_name is present but item_msg_type is absent, id
    // still holds item_msg_type when the block is left, and the exception names that view.
    missingId: {
      id = R.id.item_app_name;
      TextView itemAppName = rootView.findViewById(id);
      if (itemAppName == null) {
        break missingId;
      }

      id = R.id.item_msg_type;
      TextView itemMsgType = rootView.findViewById(id);
      if (itemMsgType == null) {
        break missingId;
      }

      id = R.id.item_time_tv;
      TextView itemTimeTv = rootView.findViewById(id);
      if (itemTimeTv == null) {
        break missingId;
      }

      // itemView is the root itself, not a looked-up child, so no id check applies. A root that is
      // not a LinearLayout fails here with ClassCastException, not with the missing-view error.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new ItemNewUserMessageListBinding((LinearLayout) rootView, itemAppName, itemMsgType,
          itemTimeTv, itemView, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
