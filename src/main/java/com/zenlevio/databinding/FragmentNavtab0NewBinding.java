/*
 * Binds the fragment_navtab0_new layout, whose LinearLayout root holds a RecyclerView, a
 * SmartRefreshLayout, a plain status bar view and an ImageView. Inflation goes through inflate
 * into bind, which finds the four children in a set order. It throws a NullPointerException naming
 * the first id not found; otherwise it passes the views, with the cast root, to the private
 * constructor. The fields are final, so a binding keeps the views of the one tree it bound.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNavtab0NewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * Typed as plain View, so a view of any class with id m_status_bar satisfies the lookup.
   */
  @NonNull
  public final View mStatusBar;

  @NonNull
  public final ImageView mToggleImage;

  private FragmentNavtab0NewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull View mStatusBar, @NonNull ImageView mToggleImage) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mStatusBar = mStatusBar;
    this.mToggleImage = mToggleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavtab0NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavtab0NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters; attaching is done below when
    // asked.
    View root = inflater.inflate(R.layout.fragment_navtab0_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavtab0NewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order decides which id the error names. With both m_RefreshLayout and m_Toggle_Image
    // absent, the break comes at m_RefreshLayout.
    missingId: {
      id = R.id.m_RecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_RefreshLayout;
      // The found view is cast to SmartRefreshLayout on assignment. A different class under this
      // id throws ClassCastException rather than the missing-view error.
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.m_status_bar;
      View mStatusBar = rootView.findViewById(id);
      if (mStatusBar == null) {
        break missingId;
      }

      id = R.id.m_Toggle_Image;
      ImageView mToggleImage = rootView.findViewById(id);
      if (mToggleImage == null) {
        break missingId;
      }

      return new FragmentNavtab0NewBinding((LinearLayout) rootView, mRecyclerView, mRefreshLayout,
          mStatusBar, mToggleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
