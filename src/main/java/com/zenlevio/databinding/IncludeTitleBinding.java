/*
 * Holds typed references to the views of the include_title layout, so callers can reach the two
 * ButtonRectangle views, the logo images, the bar and the title texts without repeated lookups.
 * Both inflate overloads end in bind, which resolves nine child IDs against the root and then
 * wraps them, together with the root RelativeLayout, in one instance whose fields cannot be
 * reassigned. The three-argument inflate never lets the inflater attach the root. It adds the root
 * to the parent itself, and only when asked. An absent child stops construction with a
 * NullPointerException naming that resource, so a returned binding never holds a null view.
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
import com.zenlevio.ui.buttom.ButtonRectangle;

public final class IncludeTitleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonRectangle titleBack;

  @NonNull
  public final ImageView titleBackLogo;

  @NonNull
  public final View titleBar;

  @NonNull
  public final RelativeLayout titleContentLayout;

  @NonNull
  public final ImageView titleLogo;

  @NonNull
  public final ButtonRectangle titleOuther;

  @NonNull
  public final ImageView titleOutherLogo;

  @NonNull
  public final TextView titleOutherText;

  @NonNull
  public final TextView titleText;

  private IncludeTitleBinding(@NonNull RelativeLayout rootView, @NonNull ButtonRectangle titleBack,
      @NonNull ImageView titleBackLogo, @NonNull View titleBar,
      @NonNull RelativeLayout titleContentLayout, @NonNull ImageView titleLogo,
      @NonNull ButtonRectangle titleOuther, @NonNull ImageView titleOutherLogo,
      @NonNull TextView titleOutherText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleBack = titleBack;
    this.titleBackLogo = titleBackLogo;
    this.titleBar = titleBar;
    this.titleContentLayout = titleContentLayout;
    this.titleLogo = titleLogo;
    this.titleOuther = titleOuther;
    this.titleOutherLogo = titleOutherLogo;
    this.titleOutherText = titleOutherText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes have no container to resolve against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return the parent instead of the inflated root, so
    // attachToRoot stays false. The parent, when present, still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. A null parent with true throws
      // at this call.
      parent.addView(root);
    }
    // bind receives the inflated root in both branches, so the lookups below always start from the
    // include_title view.
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried. The code
    // after the block therefore knows which view was absent. A successful run returns from inside
    // the block and never reaches the throw.
    missingId: {
      id = R.id.title_back;
      ButtonRectangle titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_back_logo;
      ImageView titleBackLogo = rootView.findViewById(id);
      if (titleBackLogo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_contentLayout;
      RelativeLayout titleContentLayout = rootView.findViewById(id);
      if (titleContentLayout == null) {
        break missingId;
      }

      id = R.id.title_Logo;
      ImageView titleLogo = rootView.findViewById(id);
      if (titleLogo == null) {
        break missingId;
      }

      id = R.id.title_outher;
      ButtonRectangle titleOuther = rootView.findViewById(id);
      if (titleOuther == null) {
        break missingId;
      }

      id = R.id.title_outher_logo;
      ImageView titleOutherLogo = rootView.findViewById(id);
      if (titleOutherLogo == null) {
        break missingId;
      }

      id = R.id.title_outher_text;
      TextView titleOutherText = rootView.findViewById(id);
      if (titleOutherText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Binding a view of another type
      // throws ClassCastException here, even when all nine IDs were found.
      return new IncludeTitleBinding((RelativeLayout) rootView, titleBack, titleBackLogo, titleBar,
          titleContentLayout, titleLogo, titleOuther, titleOutherLogo, titleOutherText, titleText);
    }
    // getResourceName turns the int ID into a package-qualified name. For example, if title_Logo
    // is missing, id holds R.id.title_Logo and the message ends in id/title_Logo, which is more
    // useful than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
