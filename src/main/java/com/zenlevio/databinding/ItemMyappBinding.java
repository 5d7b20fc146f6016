/*
 * Binds the item_myapp layout and exposes five child views: two images, an inner RelativeLayout
 * and two text views. bind resolves the five IDs one by one against the root and constructs the
 * binding only after all are found. The first absent ID is turned into its resource name and
 * thrown as a NullPointerException. The inflate overloads differ only in whether a parent supplies
 * layout params and receives the root.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ItemMyappBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView myAppDel;

  /**
   * Found by the myAppItem ID. It is the root itself only if the root carries that ID, because
   * findViewById checks the root before its descendants.
   */
  @NonNull
  public final RelativeLayout myAppItem;

  @NonNull
  public final ImageView myAppLogo;

  @NonNull
  public final TextView myAppText;

  @NonNull
  public final TextView tvMsgCount;

  private ItemMyappBinding(@NonNull RelativeLayout rootView, @NonNull ImageView myAppDel,
      @NonNull RelativeLayout myAppItem, @NonNull ImageView myAppLogo, @NonNull TextView myAppText,
      @NonNull TextView tvMsgCount) {
    this.rootView = rootView;
    this.myAppDel = myAppDel;
    this.myAppItem = myAppItem;
    this.myAppLogo = myAppLogo;
    this.myAppText = myAppText;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyappBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind always gets the item root, never the parent.
    View root = inflater.inflate(R.layout.item_myapp, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyappBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.myAppDel;
      ImageView myAppDel = rootView.findViewById(id);
      if (myAppDel == null) {
        break missingId;
      }

      id = R.id.myAppItem;
      RelativeLayout myAppItem = rootView.findViewById(id);
      if (myAppItem == null) {
        break missingId;
      }

      id = R.id.myAppLogo;
      ImageView myAppLogo = rootView.findViewById(id);
      if (myAppLogo == null) {
        break missingId;
      }

      id = R.id.myAppText;
      TextView myAppText = rootView.findViewById(id);
      if (myAppText == null) {
        break missingId;
      }

      // tv_msg_count is checked last. A layout missing both it and an earlier ID reports only the
      // earlier one.
      id = R.id.tv_msg_count;
      TextView tvMsgCount = rootView.findViewById(id);
      if (tvMsgCount == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root has a
      // different type.
      return new ItemMyappBinding((RelativeLayout) rootView, myAppDel, myAppItem, myAppLogo,
          myAppText, tvMsgCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
