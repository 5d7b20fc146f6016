/*
 * Binds the activity_qr_code layout, exposing its back image, the ZXingView scanner view, a
 * status-bar view and a toolbar container. inflate builds the tree and calls bind, which checks
 * the four IDs in a fixed order and throws on the first one not found, naming it by resource name.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zenlevio.R;

/**
 * 二维码查询相关
 */
public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mBackImg;

  @NonNull
  public final ZXingView mQrView;

  @NonNull
  public final View mStatusBar;

  @NonNull
  public final RelativeLayout mToolbar;

  private ActivityQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mBackImg,
      @NonNull ZXingView mQrView, @NonNull View mStatusBar, @NonNull RelativeLayout mToolbar) {
    this.rootView = rootView;
    this.mBackImg = mBackImg;
    this.mQrView = mQrView;
    this.mStatusBar = mStatusBar;
    this.mToolbar = mToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root even when
    // parent is given; the manual addView afterwards then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.m_back_img;
      ImageView mBackImg = rootView.findViewById(id);
      if (mBackImg == null) {
        break missingId;
      }

      id = R.id.m_qr_view;
      ZXingView mQrView = rootView.findViewById(id);
      if (mQrView == null) {
        break missingId;
      }

      id = R.id.m_statusBar;
      View mStatusBar = rootView.findViewById(id);
      if (mStatusBar == null) {
        break missingId;
      }

      id = R.id.m_toolbar;
      // The toolbar is typed RelativeLayout, so the view under m_toolbar must be that class or a
      // subclass; a mismatch surfaces here as ClassCastException at the assignment.
      RelativeLayout mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      return new ActivityQrCodeBinding((RelativeLayout) rootView, mBackImg, mQrView, mStatusBar,
          mToolbar);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
