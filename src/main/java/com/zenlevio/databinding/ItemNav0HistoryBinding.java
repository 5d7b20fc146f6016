/*
 * Binds the item_nav0_history layout, whose root is itself a RecyclerView, so no child lookups are
 * needed. Both fields refer to the same object, and bind only checks for null and casts.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ItemNav0HistoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  private ItemNav0HistoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView itemRecyclerView) {
    this.rootView = rootView;
    this.itemRecyclerView = itemRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNav0HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNav0HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nav0_history, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNav0HistoryBinding bind(@NonNull View rootView) {
    // There is no ID to look up here, so the missing-ID path used by the other bindings does not
    // apply. A null root fails instead with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself. The cast throws ClassCastException if bind receives any other
    // kind of view.
    RecyclerView itemRecyclerView = (RecyclerView) rootView;

    return new ItemNav0HistoryBinding((RecyclerView) rootView, itemRecyclerView);
  }
}
