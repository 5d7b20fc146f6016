/*
 * Binds a layout whose LinearLayout root holds three FrameLayout children to typed fields. Either
 * inflate overload produces the tree and passes it to bind. bind resolves the children in the
 * order item_album, item_camera, item_cancel, stops at the first one absent, and builds the holder
 * only when all three are found.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class WindowTakePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemAlbum;

  @NonNull
  public final FrameLayout itemCamera;

  @NonNull
  public final FrameLayout itemCancel;

  private WindowTakePhoneBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout itemAlbum,
      @NonNull FrameLayout itemCamera, @NonNull FrameLayout itemCancel) {
    this.rootView = rootView;
    this.itemAlbum = itemAlbum;
    this.itemCamera = itemCamera;
    this.itemCancel = itemCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not resolved against a container, and the
   * view is returned detached.
   */
  @NonNull
  public static WindowTakePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent affects only layout params during inflation. A true attachToParent with a null parent
   * fails at addView.
   */
  @NonNull
  public static WindowTakePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_take_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowTakePhoneBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // The first missing view ends the block. If item_camera and item_cancel are both absent, the
    // error names item_camera.
    missingId: {
      id = R.id.item_album;
      FrameLayout itemAlbum = rootView.findViewById(id);
      if (itemAlbum == null) {
        break missingId;
      }

      id = R.id.item_camera;
      FrameLayout itemCamera = rootView.findViewById(id);
      if (itemCamera == null) {
        break missingId;
      }

      id = R.id.item_cancel;
      FrameLayout itemCancel = rootView.findViewById(id);
      if (itemCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // all children were found.
      return new WindowTakePhoneBinding((LinearLayout) rootView, itemAlbum, itemCamera, itemCancel);
    }
    // The resource name, in the form package:id/entry, identifies the exact missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
