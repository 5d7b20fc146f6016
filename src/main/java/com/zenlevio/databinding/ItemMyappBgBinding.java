/*
 * Binds the item_myapp_bg layout, a RelativeLayout root holding two text views found under the IDs
 * itemMyapp_bg and itemMyapp_bg1. Both inflate overloads end in bind. bind checks the two IDs in
 * that order and returns a binding only when both are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first one missing.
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

public final class ItemMyappBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the same resource IDs as the fields of ItemMyappBgDownBinding. Which layout the views
   * come from depends only on which binding class inflates or binds the root.
   */
  @NonNull
  public final TextView itemMyappBg;

  @NonNull
  public final TextView itemMyappBg1;

  private ItemMyappBgBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemMyappBg,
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
  public static ItemMyappBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyappBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_myapp_bg, parent, false);
    // Attaching after inflation keeps root pointing at the inflated view rather than the parent,
    // whatever attachToParent is.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyappBgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemMyappBgBinding((RelativeLayout) rootView, itemMyappBg, itemMyappBg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
