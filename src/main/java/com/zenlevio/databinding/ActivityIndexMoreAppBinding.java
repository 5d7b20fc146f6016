/*
 * Binds a LinearLayout root holding an ImageView, a RecyclerView and a TextView, all required;
 * bind looks them up by id and throws naming the first one it cannot find.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ActivityIndexMoreAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mBackImage;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityIndexMoreAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackImage,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.mBackImage = mBackImage;
    this.mRecyclerView = mRecyclerView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the binding is built on the layout root; attaching
    // with a null parent throws.
    View root = inflater.inflate(R.layout.activity_index_more_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexMoreAppBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order image, list, title text; id is assigned before each search, so after
    // a break it holds the id of the first missing view.
    missingId: {
      id = R.id.m_Back_Image;
      ImageView mBackImage = rootView.findViewById(id);
      if (mBackImage == null) {
        break missingId;
      }

      id = R.id.m_RecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All three were found; the root must be a LinearLayout or the cast throws.
      return new ActivityIndexMoreAppBinding((LinearLayout) rootView, mBackImage, mRecyclerView,
          toolbarTitle);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
