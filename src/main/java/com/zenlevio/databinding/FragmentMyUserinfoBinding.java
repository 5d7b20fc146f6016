/*
 * Binds the fragment_my_userinfo layout, whose RelativeLayout root must contain a LinearLayout
 * with id my_userinfoLayout. The inflate overloads inflate the layout without attaching it, add it
 * to the parent if asked, then call bind. bind throws a NullPointerException naming the id if that
 * child is absent.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class FragmentMyUserinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout myUserinfoLayout;

  private FragmentMyUserinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout myUserinfoLayout) {
    this.rootView = rootView;
    this.myUserinfoLayout = myUserinfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyUserinfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // With a single lookup, id can only hold R.id.my_userinfoLayout when the break reaches the
    // throw below.
    missingId: {
      id = R.id.my_userinfoLayout;
      LinearLayout myUserinfoLayout = rootView.findViewById(id);
      if (myUserinfoLayout == null) {
        break missingId;
      }

      return new FragmentMyUserinfoBinding((RelativeLayout) rootView, myUserinfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
