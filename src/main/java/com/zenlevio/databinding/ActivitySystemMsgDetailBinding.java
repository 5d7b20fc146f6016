/*
 * Binds the activity_system_msg_detail layout: an included title wrapped as IncludeTitleBinding
 * plus two TextViews under sysmsxq_content and sysmsxq_time. Either inflate overload ends in bind,
 * which resolves the three views in order and throws on the first one missing; the binding is only
 * built once all three are found.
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

/**
 * 消息中心业务的布局绑定
 */
public final class ActivitySystemMsgDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeTitleBinding sysmsgxqTitle;

  @NonNull
  public final TextView sysmsxqContent;

  @NonNull
  public final TextView sysmsxqTime;

  private ActivitySystemMsgDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding sysmsgxqTitle, @NonNull TextView sysmsxqContent,
      @NonNull TextView sysmsxqTime) {
    this.rootView = rootView;
    this.sysmsgxqTitle = sysmsgxqTitle;
    this.sysmsxqContent = sysmsxqContent;
    this.sysmsxqTime = sysmsxqTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sysmsgxq_title;
      // Unlike the other views, the title is bound immediately after it is found, before the
      // content and time lookups; if IncludeTitleBinding.bind throws, those later lookups never
      // run.
      View sysmsgxqTitle = rootView.findViewById(id);
      if (sysmsgxqTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_sysmsgxqTitle = IncludeTitleBinding.bind(sysmsgxqTitle);

      id = R.id.sysmsxq_content;
      TextView sysmsxqContent = rootView.findViewById(id);
      if (sysmsxqContent == null) {
        break missingId;
      }

      id = R.id.sysmsxq_time;
      TextView sysmsxqTime = rootView.findViewById(id);
      if (sysmsxqTime == null) {
        break missingId;
      }

      return new ActivitySystemMsgDetailBinding((RelativeLayout) rootView, binding_sysmsgxqTitle,
          sysmsxqContent, sysmsxqTime);
    }
    // For instance, if sysmsgxq_title and sysmsxq_content exist but sysmsxq_time does not, id
    // holds R.id.sysmsxq_time and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
