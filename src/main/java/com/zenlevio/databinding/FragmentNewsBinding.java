/*
 * Binds the fragment_news layout, a RelativeLayout root with a TextView and an XRecyclerView, to
 * typed fields. The inflate overloads inflate the layout without attaching it, add it to parent on
 * request and call bind. bind checks the two children in order and throws a NullPointerException
 * naming the first absent id.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenlevio.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mainNewsNotData;

  @NonNull
  public final XRecyclerView mainNewsTabList;

  private FragmentNewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView mainNewsNotData,
      @NonNull XRecyclerView mainNewsTabList) {
    this.rootView = rootView;
    this.mainNewsNotData = mainNewsNotData;
    this.mainNewsTabList = mainNewsTabList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // main_newsNotData is looked up first, so it is the id reported when both views are absent.
    missingId: {
      id = R.id.main_newsNotData;
      TextView mainNewsNotData = rootView.findViewById(id);
      if (mainNewsNotData == null) {
        break missingId;
      }

      id = R.id.main_newsTabList;
      XRecyclerView mainNewsTabList = rootView.findViewById(id);
      if (mainNewsTabList == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with a ClassCastException if the layout root has another
      // type.
      return new FragmentNewsBinding((RelativeLayout) rootView, mainNewsNotData, mainNewsTabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
