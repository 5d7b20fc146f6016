/*
 * Binds the item_appcenter_app layout and gives typed access to its logo image and its name,
 * content and down text views. inflate builds the view tree and passes the root to bind. bind
 * looks up four children by ID and reuses the root itself as the layout field. A missing child
 * aborts with a NullPointerException that names the absent resource.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ItemAppcenterAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemAppcenterContent;

  @NonNull
  public final TextView itemAppcenterDown;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind assigns the root here
   * rather than looking it up by ID.
   */
  @NonNull
  public final RelativeLayout itemAppcenterLayout;

  @NonNull
  public final ImageView itemAppcenterLogo;

  @NonNull
  public final TextView itemAppcenterName;

  private ItemAppcenterAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemAppcenterContent, @NonNull TextView itemAppcenterDown,
      @NonNull RelativeLayout itemAppcenterLayout, @NonNull ImageView itemAppcenterLogo,
      @NonNull TextView itemAppcenterName) {
    this.rootView = rootView;
    this.itemAppcenterContent = itemAppcenterContent;
    this.itemAppcenterDown = itemAppcenterDown;
    this.itemAppcenterLayout = itemAppcenterLayout;
    this.itemAppcenterLogo = itemAppcenterLogo;
    this.itemAppcenterName = itemAppcenterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppcenterAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the two-argument path can never hit the addView call below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppcenterAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the item view itself. Attaching, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_appcenter_app, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppcenterAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.item_appcenter_content;
      TextView itemAppcenterContent = rootView.findViewById(id);
      if (itemAppcenterContent == null) {
        break missingId;
      }

      id = R.id.item_appcenter_down;
      TextView itemAppcenterDown = rootView.findViewById(id);
      if (itemAppcenterDown == null) {
        break missingId;
      }

      // Taken from the root itself instead of by ID lookup, so no missing-ID check applies to it.
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemAppcenterLayout = (RelativeLayout) rootView;

      id = R.id.item_appcenter_logo;
      ImageView itemAppcenterLogo = rootView.findViewById(id);
      if (itemAppcenterLogo == null) {
        break missingId;
      }

      id = R.id.item_appcenter_name;
      TextView itemAppcenterName = rootView.findViewById(id);
      if (itemAppcenterName == null) {
        break missingId;
      }

      return new ItemAppcenterAppBinding((RelativeLayout) rootView, itemAppcenterContent,
          itemAppcenterDown, itemAppcenterLayout, itemAppcenterLogo, itemAppcenterName);
    }
    // id still holds the last ID tried. For example, when item_appcenter_logo is absent but
    // content and down were found, the message names item_appcenter_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
