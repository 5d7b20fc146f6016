/*
 * Binds a news-item layout under a RelativeLayout root to typed fields: five text views, a
 * CustomShapeImageView and a nested RelativeLayout. Callers either inflate the layout through one
 * of the two overloads or pass an existing tree to bind. Both routes end in bind, which resolves
 * all seven children by id and constructs the holder only when every one is found. Because the
 * fields are final, a binding keeps referring to the views it was created with.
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
import com.ui.shapeimageview.CustomShapeImageView;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView newsAUTHOR;

  @NonNull
  public final TextView newsCreate;

  @NonNull
  public final TextView newsCreateName;

  @NonNull
  public final CustomShapeImageView newsImg;

  /**
   * This layout is resolved by id like the other children. findViewById also matches the root
   * itself if the root carries this id.
   */
  @NonNull
  public final RelativeLayout newsLayout;

  @NonNull
  public final TextView newsSubTitle;

  @NonNull
  public final TextView newsTitle;

  private ItemNewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView newsAUTHOR,
      @NonNull TextView newsCreate, @NonNull TextView newsCreateName,
      @NonNull CustomShapeImageView newsImg, @NonNull RelativeLayout newsLayout,
      @NonNull TextView newsSubTitle, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.newsAUTHOR = newsAUTHOR;
    this.newsCreate = newsCreate;
    this.newsCreateName = newsCreateName;
    this.newsImg = newsImg;
    this.newsLayout = newsLayout;
    this.newsSubTitle = newsSubTitle;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the XML are not resolved against any container,
   * and the view stays detached.
   */
  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from parent without attaching it. The
    // explicit addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // The seven lookups are tried in order, and the first null ends the block. For example, a tree
    // lacking both news_img and news_title reports news_img, because it is checked first.
    missingId: {
      id = R.id.news_AUTHOR;
      TextView newsAUTHOR = rootView.findViewById(id);
      if (newsAUTHOR == null) {
        break missingId;
      }

      id = R.id.news_create;
      TextView newsCreate = rootView.findViewById(id);
      if (newsCreate == null) {
        break missingId;
      }

      id = R.id.news_createName;
      TextView newsCreateName = rootView.findViewById(id);
      if (newsCreateName == null) {
        break missingId;
      }

      id = R.id.news_img;
      // The value returned by findViewById is cast to the declared type on assignment. A view with
      // this id but of another class raises ClassCastException here rather than the missing-view
      // error.
      CustomShapeImageView newsImg = rootView.findViewById(id);
      if (newsImg == null) {
        break missingId;
      }

      id = R.id.news_layout;
      RelativeLayout newsLayout = rootView.findViewById(id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.news_subTitle;
      TextView newsSubTitle = rootView.findViewById(id);
      if (newsSubTitle == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ItemNewsBinding((RelativeLayout) rootView, newsAUTHOR, newsCreate, newsCreateName,
          newsImg, newsLayout, newsSubTitle, newsTitle);
    }
    // The message carries the full resource name of the missing id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
