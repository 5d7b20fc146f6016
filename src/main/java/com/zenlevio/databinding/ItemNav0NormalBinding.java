/*
 * Binds the item_nav0_normal layout: a LinearLayout root with two text views and a nested
 * RecyclerView. inflate builds the tree and bind resolves the three child IDs in turn. A binding
 * is returned only when all three exist. Otherwise the first missing ID is reported through a
 * NullPointerException holding its resource name.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ItemNav0NormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemMoreData;

  /**
   * Unlike ItemNav0HistoryBinding, where the RecyclerView is the root, this list is found under
   * item_RecyclerView. Because the root must be a LinearLayout, this list is never the root
   * itself.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final TextView itemTypeName;

  private ItemNav0NormalBinding(@NonNull LinearLayout rootView, @NonNull TextView itemMoreData,
      @NonNull RecyclerView itemRecyclerView, @NonNull TextView itemTypeName) {
    this.rootView = rootView;
    this.itemMoreData = itemMoreData;
    this.itemRecyclerView = itemRecyclerView;
    this.itemTypeName = itemTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNav0NormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNav0NormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the LinearLayout, so bind can look up the children
    // inside it.
    View root = inflater.inflate(R.layout.item_nav0_normal, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNav0NormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Lookups run item_more_data, then item_RecyclerView, then item_type_name. When several are
    // missing, the message names the earliest in that order.
    missingId: {
      id = R.id.item_more_data;
      TextView itemMoreData = rootView.findViewById(id);
      if (itemMoreData == null) {
        break missingId;
      }

      id = R.id.item_RecyclerView;
      RecyclerView itemRecyclerView = rootView.findViewById(id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.item_type_name;
      TextView itemTypeName = rootView.findViewById(id);
      if (itemTypeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // IDs were found.
      return new ItemNav0NormalBinding((LinearLayout) rootView, itemMoreData, itemRecyclerView,
          itemTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
