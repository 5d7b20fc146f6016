/*
 * Wraps a layout whose RelativeLayout root holds one ImageView and exposes that image as a field.
 * The inflate overloads create the tree and delegate to bind, which checks the single required id
 * before building the holder.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ItemNewsdetailImgsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemNewsdetailImage;

  private ItemNewsdetailImgsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemNewsdetailImage) {
    this.rootView = rootView;
    this.itemNewsdetailImage = itemNewsdetailImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsdetailImgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to resolve layout params during inflation. When attachToParent is true,
   * parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ItemNewsdetailImgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_newsdetail_imgs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsdetailImgsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // With only one lookup, the error path can name only item_newsdetail_image.
    missingId: {
      id = R.id.item_newsdetail_image;
      ImageView itemNewsdetailImage = rootView.findViewById(id);
      if (itemNewsdetailImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after the
      // image was found.
      return new ItemNewsdetailImgsBinding((RelativeLayout) rootView, itemNewsdetailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
