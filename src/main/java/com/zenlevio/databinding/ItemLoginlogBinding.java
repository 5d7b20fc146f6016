/*
 * Binds the item_loginlog layout: a LinearLayout root with two required text views. inflate
 * creates the tree and hands it to bind, which resolves both children in order and builds the
 * binding only after both are found. A missing child ends in a NullPointerException naming its
 * resource.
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

public final class ItemLoginlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginlogItem;

  @NonNull
  public final TextView loginlogItemTime;

  private ItemLoginlogBinding(@NonNull LinearLayout rootView, @NonNull TextView loginlogItem,
      @NonNull TextView loginlogItemTime) {
    this.rootView = rootView;
    this.loginlogItem = loginlogItem;
    this.loginlogItemTime = loginlogItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginlogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loginlog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginlogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If loginlog_item is missing, the break skips the loginlog_itemTime lookup, so the error
    // names only the first absent child.
    missingId: {
      id = R.id.loginlog_item;
      TextView loginlogItem = rootView.findViewById(id);
      if (loginlogItem == null) {
        break missingId;
      }

      id = R.id.loginlog_itemTime;
      TextView loginlogItemTime = rootView.findViewById(id);
      if (loginlogItemTime == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this throws ClassCastException rather than the
      // missing-ID error.
      return new ItemLoginlogBinding((LinearLayout) rootView, loginlogItem, loginlogItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
