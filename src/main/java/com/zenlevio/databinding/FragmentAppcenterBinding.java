/*
 * Keeps direct references to the views of the fragment_appcenter layout: a RelativeLayout root, a
 * TextView, a RecyclerView and a SmartRefreshLayout. inflate produces the view tree and hands it
 * to bind. bind fetches the three children once and reports the first missing id in a
 * NullPointerException.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentAppcenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appCenterNotData;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Typed as the SmartRefreshLayout library view, so the id in bind must refer to that class or
   * the assignment there throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private FragmentAppcenterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appCenterNotData, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.appCenterNotData = appCenterNotData;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; addView then
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_appcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppcenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go text view, list, refresh layout; a layout missing both the list and the refresh
      // layout reports m_RecyclerView.
      id = R.id.appCenter_notData;
      TextView appCenterNotData = rootView.findViewById(id);
      if (appCenterNotData == null) {
        break missingId;
      }

      id = R.id.m_RecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_RefreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after every child is found.
      return new FragmentAppcenterBinding((RelativeLayout) rootView, appCenterNotData, mRecyclerView,
          mRefreshLayout);
    }
    // The message carries the resource name rather than the raw integer id, for example one ending
    // in id/m_RefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
