/*
 * Wraps a layout whose root is itself the only bound view, an ImageView, so getRoot and
 * searchBarMicOrEx return the same object.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ActionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView searchBarMicOrEx;

  private ActionItemLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView searchBarMicOrEx) {
    this.rootView = rootView;
    this.searchBarMicOrEx = searchBarMicOrEx;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches, so root is the
    // layout's own root; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.action_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a named
    // exception; a root that is not an ImageView fails on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView searchBarMicOrEx = (ImageView) rootView;

    return new ActionItemLayoutBinding((ImageView) rootView, searchBarMicOrEx);
  }
}
