/*
 * Binds a RelativeLayout root with a RecyclerView and an included title layout; bind finds both by
 * id and throws with the name of the first missing id.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ActivityLoginLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView loginlogList;

  @NonNull
  public final IncludeTitleBinding loginlogTitle;

  private ActivityLoginLogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView loginlogList, @NonNull IncludeTitleBinding loginlogTitle) {
    this.rootView = rootView;
    this.loginlogList = loginlogList;
    this.loginlogTitle = loginlogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so bind sees the layout root; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginLogBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the title, so if both are missing the exception names
    // loginlog_list.
    missingId: {
      id = R.id.loginlog_list;
      RecyclerView loginlogList = rootView.findViewById(id);
      if (loginlogList == null) {
        break missingId;
      }

      id = R.id.loginlog_title;
      View loginlogTitle = rootView.findViewById(id);
      if (loginlogTitle == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding only after the list was found.
      IncludeTitleBinding binding_loginlogTitle = IncludeTitleBinding.bind(loginlogTitle);

      // Root cast to RelativeLayout without a check; any other root type throws here.
      return new ActivityLoginLogBinding((RelativeLayout) rootView, loginlogList,
          binding_loginlogTitle);
    }
    // Reached only by a break, when id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
