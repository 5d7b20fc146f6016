/*
 * Binds the item_nav0_app_info layout: a RelativeLayout root with an action text, a round icon and
 * a name text. bind looks up the three children by ID and uses the root itself for the itemApp
 * field. The constructor therefore receives the same RelativeLayout twice. The first child not
 * found aborts binding with a NullPointerException naming its resource.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemNav0AppInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appActionTv;

  /**
   * The lookup in bind is typed to CircleImageView, so the view under app_icon must be that class.
   * Any other type causes a ClassCastException at the assignment.
   */
  @NonNull
  public final CircleImageView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * Same object as rootView. It is not looked up by ID, so it can never be the cause of the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout itemApp;

  private ItemNav0AppInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView appActionTv,
      @NonNull CircleImageView appIcon, @NonNull TextView appName,
      @NonNull RelativeLayout itemApp) {
    this.rootView = rootView;
    this.appActionTv = appActionTv;
    this.appIcon = appIcon;
    this.appName = appName;
    this.itemApp = itemApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNav0AppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNav0AppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout params here. Attaching happens below so that root
    // stays the inflated item.
    View root = inflater.inflate(R.layout.item_nav0_app_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNav0AppInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.app_action_tv;
      TextView appActionTv = rootView.findViewById(id);
      if (appActionTv == null) {
        break missingId;
      }

      id = R.id.app_icon;
      CircleImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // The root doubles as itemApp, so no ID check is made for it. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemApp = (RelativeLayout) rootView;

      return new ItemNav0AppInfoBinding((RelativeLayout) rootView, appActionTv, appIcon, appName,
          itemApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
