/*
 * Binds the fragemtn_main_nav0 layout: an XRecyclerView grid, a SlidingLayout, a
 * FloatingActionButton, a TextView mainNetworkNot and an included title wrapped as
 * IncludeTitleBinding. inflate creates the tree and bind resolves all five IDs in declaration
 * order, throwing at the first absent one. Since the constructor is private, every instance comes
 * from bind and has all fields set.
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
import com.zenlevio.ui.slidingLayout.SlidingLayout;
import com.melnykov.fab.FloatingActionButton;

public final class FragemtnMainNav0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView mainAppGrid;

  @NonNull
  public final SlidingLayout mainAppSliding;

  @NonNull
  public final FloatingActionButton mainFabButton;

  @NonNull
  public final TextView mainNetworkNot;

  @NonNull
  public final IncludeTitleBinding nav0Title;

  private FragemtnMainNav0Binding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView mainAppGrid, @NonNull SlidingLayout mainAppSliding,
      @NonNull FloatingActionButton mainFabButton, @NonNull TextView mainNetworkNot,
      @NonNull IncludeTitleBinding nav0Title) {
    this.rootView = rootView;
    this.mainAppGrid = mainAppGrid;
    this.mainAppSliding = mainAppSliding;
    this.mainFabButton = mainFabButton;
    this.mainNetworkNot = mainNetworkNot;
    this.nav0Title = nav0Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragemtnMainNav0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragemtnMainNav0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets layout params come from parent while the returned view
    // stays the layout's root; attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragemtn_main_nav0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragemtnMainNav0Binding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Five lookups share one exit: for example, if the first three views exist but mainNetworkNot
    // does not, id was last set to R.id.mainNetworkNot and the lookup of nav0Title never runs.
    missingId: {
      id = R.id.main_appGrid;
      XRecyclerView mainAppGrid = rootView.findViewById(id);
      if (mainAppGrid == null) {
        break missingId;
      }

      id = R.id.main_appSliding;
      SlidingLayout mainAppSliding = rootView.findViewById(id);
      if (mainAppSliding == null) {
        break missingId;
      }

      id = R.id.main_fabButton;
      FloatingActionButton mainFabButton = rootView.findViewById(id);
      if (mainFabButton == null) {
        break missingId;
      }

      id = R.id.mainNetworkNot;
      TextView mainNetworkNot = rootView.findViewById(id);
      if (mainNetworkNot == null) {
        break missingId;
      }

      id = R.id.nav0Title;
      View nav0Title = rootView.findViewById(id);
      if (nav0Title == null) {
        break missingId;
      }
      // The title is bound only after the four direct views are found, and the resulting binding
      // is stored in nav0Title in place of the raw View.
      IncludeTitleBinding binding_nav0Title = IncludeTitleBinding.bind(nav0Title);

      return new FragemtnMainNav0Binding((RelativeLayout) rootView, mainAppGrid, mainAppSliding,
          mainFabButton, mainNetworkNot, binding_nav0Title);
    }
    // getResourceName converts the failing id into its full resource name so the exception shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
