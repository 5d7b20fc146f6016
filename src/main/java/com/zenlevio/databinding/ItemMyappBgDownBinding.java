/*
 * Binds the item_myapp_bg_down layout. It has the same shape as ItemMyappBgBinding: a
 * RelativeLayout root and two required text views under the IDs itemMyapp_bg and itemMyapp_bg1.
 * Only the inflated layout resource differs, but the two classes share no type besides
 * ViewBinding. Code written against one cannot take the other without a change.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ItemMyappBgDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemMyappBg;

  @NonNull
  public final TextView itemMyappBg1;

  private ItemMyappBgDownBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemMyappBg,
      @NonNull TextView itemMyappBg1) {
    this.rootView = rootView;
    this.itemMyappBg = itemMyappBg;
    this.itemMyappBg1 = itemMyappBg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyappBgDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyappBgDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Choosing item_myapp_bg_down is the one point where this class differs from
    // ItemMyappBgBinding. bind checks the same two IDs.
    View root = inflater.inflate(R.layout.item_myapp_bg_down, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyappBgDownBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // findViewById returns the first match found under the root. If a layout repeats itemMyapp_bg,
    // only the first of those views is bound.
    missingId: {
      id = R.id.itemMyapp_bg;
      TextView itemMyappBg = rootView.findViewById(id);
      if (itemMyappBg == null) {
        break missingId;
      }

      id = R.id.itemMyapp_bg1;
      TextView itemMyappBg1 = rootView.findViewById(id);
      if (itemMyappBg1 == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new ItemMyappBgDownBinding((RelativeLayout) rootView, itemMyappBg, itemMyappBg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
