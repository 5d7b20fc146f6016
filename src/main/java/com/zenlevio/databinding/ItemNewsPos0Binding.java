/*
 * Binds the item_news_pos0 layout to typed fields: five text views, a CustomShapeImageView and a
 * nested RelativeLayout under a RelativeLayout root. The ids and field types match
 * ItemNewsBinding, but the two classes share no code or state, so changing one layout's ids
 * affects only its own bind method. Both inflate overloads lead into bind, which resolves the
 * seven children in order and builds the holder only when none is missing.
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

public final class ItemNewsPos0Binding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout newsLayout;

  @NonNull
  public final TextView newsSubTitle;

  @NonNull
  public final TextView newsTitle;

  private ItemNewsPos0Binding(@NonNull RelativeLayout rootView, @NonNull TextView newsAUTHOR,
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
   * Without a parent, the root's XML layout params have no container to resolve against, and the
   * view is returned detached.
   */
  @NonNull
  public static ItemNewsPos0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsPos0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params here. Attaching happens through addView
    // below, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.item_news_pos0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsPos0Binding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // The order of checks decides which id is reported. If news_create and news_subTitle are both
    // missing, the error names news_create.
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
      // The value from findViewById is cast to the declared type on assignment. A view with this
      // id but of another class fails here with ClassCastException.
      CustomShapeImageView newsImg = rootView.findViewById(id);
      if (newsImg == null) {
        break missingId;
      }

      id = R.id.news_layout;
      // Resolved by id like the other children. findViewById also returns the root itself if the
      // root has this id.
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

      // This cast runs only after every lookup succeeds. A root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new ItemNewsPos0Binding((RelativeLayout) rootView, newsAUTHOR, newsCreate,
          newsCreateName, newsImg, newsLayout, newsSubTitle, newsTitle);
    }
    // The full resource name, in the form package:id/entry, is appended so the error points at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
