/*
 * Keeps direct references to the views of the fragemtn_main_nav2 layout: a LinearLayout root, two
 * TextViews, a ViewPager and a tab strip. inflate creates the tree and passes it to bind. bind
 * checks the four children in declaration order and fails with the name of the first one absent.
 * Holders then use the final fields directly.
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
import androidx.viewpager.widget.ViewPager;

import com.zenlevio.R;
import com.zenlevio.ui.apst.AdvancedPagerSlidingTabStrip;

public final class FragemtnMainNav2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imConnectStatus;

  @NonNull
  public final TextView imNotLogin;

  @NonNull
  public final ViewPager imPager;

  /**
   * imTags is an AdvancedPagerSlidingTabStrip, so a view with im_tags of another class fails the
   * typed assignment in bind with ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final AdvancedPagerSlidingTabStrip imTags;

  private FragemtnMainNav2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView imConnectStatus, @NonNull TextView imNotLogin, @NonNull ViewPager imPager,
      @NonNull AdvancedPagerSlidingTabStrip imTags) {
    this.rootView = rootView;
    this.imConnectStatus = imConnectStatus;
    this.imNotLogin = imNotLogin;
    this.imPager = imPager;
    this.imTags = imTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragemtnMainNav2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent-derived layout params; the caller must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemtnMainNav2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragemtn_main_nav2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemtnMainNav2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so after a break id holds exactly the id
      // that was not found.
      id = R.id.im_connectStatus;
      TextView imConnectStatus = rootView.findViewById(id);
      if (imConnectStatus == null) {
        break missingId;
      }

      id = R.id.im_notLogin;
      TextView imNotLogin = rootView.findViewById(id);
      if (imNotLogin == null) {
        break missingId;
      }

      id = R.id.im_pager;
      ViewPager imPager = rootView.findViewById(id);
      if (imPager == null) {
        break missingId;
      }

      id = R.id.im_tags;
      AdvancedPagerSlidingTabStrip imTags = rootView.findViewById(id);
      if (imTags == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must really be a LinearLayout or this
      // cast throws ClassCastException.
      return new FragemtnMainNav2Binding((LinearLayout) rootView, imConnectStatus, imNotLogin,
          imPager, imTags);
    }
    // A root lacking only im_pager yields a message ending in id/im_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
