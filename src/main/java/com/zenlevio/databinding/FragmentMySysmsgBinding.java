/*
 * Binds the fragment_my_sysmsg layout, a RelativeLayout root holding a RecyclerView and a
 * TextView, to typed fields. Both inflate overloads inflate the layout and hand the result to
 * bind. bind looks up the two children in order and throws a NullPointerException naming the first
 * id it cannot find.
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

public final class FragmentMySysmsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind only checks that this view is present; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView mySysmsgList;

  @NonNull
  public final TextView sysmsgNotdata;

  private FragmentMySysmsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mySysmsgList, @NonNull TextView sysmsgNotdata) {
    this.rootView = rootView;
    this.mySysmsgList = mySysmsgList;
    this.sysmsgNotdata = sysmsgNotdata;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySysmsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySysmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_sysmsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySysmsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // my_sysmsgList is checked before sysmsg_notdata, so when both are absent the message names
    // my_sysmsgList.
    missingId: {
      id = R.id.my_sysmsgList;
      RecyclerView mySysmsgList = rootView.findViewById(id);
      if (mySysmsgList == null) {
        break missingId;
      }

      id = R.id.sysmsg_notdata;
      TextView sysmsgNotdata = rootView.findViewById(id);
      if (sysmsgNotdata == null) {
        break missingId;
      }

      return new FragmentMySysmsgBinding((RelativeLayout) rootView, mySysmsgList, sysmsgNotdata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
