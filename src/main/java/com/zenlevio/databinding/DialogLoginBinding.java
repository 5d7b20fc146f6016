/*
 * Binds the dialog_login layout, holding a TextView dailog_msg and a
 * ProgressBarCircularIndeterminate loading view under a LinearLayout root. inflate builds the tree
 * and bind resolves both children, so the constructed binding never holds a null view.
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
import com.zenlevio.ui.progressbar.ProgressBarCircularIndeterminate;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailogMsg;

  /**
   * Typed as the project's ProgressBarCircularIndeterminate, so the view under the loading ID must
   * be of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final ProgressBarCircularIndeterminate loading;

  private DialogLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView dailogMsg,
      @NonNull ProgressBarCircularIndeterminate loading) {
    this.rootView = rootView;
    this.dailogMsg = dailogMsg;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; when attachToParent is true
    // it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dailog_msg;
      TextView dailogMsg = rootView.findViewById(id);
      if (dailogMsg == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBarCircularIndeterminate loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      return new DialogLoginBinding((LinearLayout) rootView, dailogMsg, loading);
    }
    // Reached only after a break, with id left at the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
