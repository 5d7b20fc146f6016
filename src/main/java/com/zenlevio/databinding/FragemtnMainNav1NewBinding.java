/*
 * Keeps direct references to the views of the fragemtn_main_nav1_new layout: a RelativeLayout
 * root, a TextView, a ViewPager, an included title wrapped as IncludeTitleBinding, a FrameLayout
 * and a tab strip. inflate builds the tree and hands it to bind. bind resolves the five children
 * in a fixed order and throws as soon as one is absent, naming that id. The resulting object is
 * immutable, and getRoot returns the same view that bind received.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenlevio.R;
import com.zenlevio.ui.apst.AdvancedPagerSlidingTabStrip;

public final class FragemtnMainNav1NewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mainNetworkNot;

  @NonNull
  public final ViewPager nav1Pager;

  @NonNull
  public final IncludeTitleBinding nav1Title;

  /**
   * newsFrame is required, so a layout without news_frame cannot be bound even though every view
   * checked before it was found.
   */
  @NonNull
  public final FrameLayout newsFrame;

  @NonNull
  public final AdvancedPagerSlidingTabStrip newsTabs;

  /**
   * The parameter order must match the argument order in bind; every argument is a view already
   * checked for null.
   */
  private FragemtnMainNav1NewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mainNetworkNot, @NonNull ViewPager nav1Pager,
      @NonNull IncludeTitleBinding nav1Title, @NonNull FrameLayout newsFrame,
      @NonNull AdvancedPagerSlidingTabStrip newsTabs) {
    this.rootView = rootView;
    this.mainNetworkNot = mainNetworkNot;
    this.nav1Pager = nav1Pager;
    this.nav1Title = nav1Title;
    this.newsFrame = newsFrame;
    this.newsTabs = newsTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragemtnMainNav1NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and carries
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemtnMainNav1NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the returned binding's root is the
    // inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.fragemtn_main_nav1_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemtnMainNav1NewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so when both nav1_pager and news_frame are absent the error
      // names nav1_pager.
      id = R.id.mainNetworkNot;
      TextView mainNetworkNot = rootView.findViewById(id);
      if (mainNetworkNot == null) {
        break missingId;
      }

      id = R.id.nav1_pager;
      ViewPager nav1Pager = rootView.findViewById(id);
      if (nav1Pager == null) {
        break missingId;
      }

      id = R.id.nav1Title;
      View nav1Title = rootView.findViewById(id);
      if (nav1Title == null) {
        break missingId;
      }
      // nav1Title is fetched as a plain View because only IncludeTitleBinding.bind needs to know
      // its type.
      IncludeTitleBinding binding_nav1Title = IncludeTitleBinding.bind(nav1Title);

      id = R.id.news_frame;
      FrameLayout newsFrame = rootView.findViewById(id);
      if (newsFrame == null) {
        break missingId;
      }

      id = R.id.news_tabs;
      AdvancedPagerSlidingTabStrip newsTabs = rootView.findViewById(id);
      if (newsTabs == null) {
        break missingId;
      }

      // The cast happens only once all children are found, so a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new FragemtnMainNav1NewBinding((RelativeLayout) rootView, mainNetworkNot, nav1Pager,
          binding_nav1Title, newsFrame, newsTabs);
    }
    // Turns the numeric id left by the last assignment into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
