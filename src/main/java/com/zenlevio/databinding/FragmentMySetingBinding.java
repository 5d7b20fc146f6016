/*
 * Binds the views of the fragment_my_seting layout to typed final fields, so callers get them
 * without their own lookups. Callers either inflate the layout through one of the inflate
 * overloads, which pass the result on to bind, or hand an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order. It stops at the first one that is
 * absent and throws a NullPointerException naming it; otherwise it builds the instance through the
 * private constructor. Every field is set once there and never reassigned, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;
import com.zenlevio.ui.switchbutton.SlideSwitch;

public final class FragmentMySetingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so a layout whose root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the child fields below are non-null because bind throws before construction if
   * any lookup returns null.
   */
  @NonNull
  public final LinearLayout getSetingLayout;

  @NonNull
  public final LinearLayout mySetingExitLogin;

  @NonNull
  public final LinearLayout mySetingItem0;

  @NonNull
  public final LinearLayout mySetingItem1;

  @NonNull
  public final LinearLayout mySetingItem2;

  @NonNull
  public final LinearLayout mySetingItem3;

  @NonNull
  public final LinearLayout mySetingItem5;

  @NonNull
  public final LinearLayout mySetingItemNew1;

  @NonNull
  public final LinearLayout mySetingItemNew2;

  @NonNull
  public final LinearLayout mySetingItemNew3;

  @NonNull
  public final LinearLayout mySetingItemNew4;

  @NonNull
  public final TextView mySetingLoginAddress;

  @NonNull
  public final ImageView myUinfoUpdateLogo;

  @NonNull
  public final TextView myUserinfoupdateText;

  /**
   * findViewById is generic, so the view found under push_switch is cast to SlideSwitch when it is
   * assigned; the same holds for shiwuSwitch.
   */
  @NonNull
  public final SlideSwitch pushSwitch;

  @NonNull
  public final SlideSwitch shiwuSwitch;

  @NonNull
  public final TextView versionCache;

  @NonNull
  public final TextView versionName;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor only stores the references and checks nothing itself.
   */
  private FragmentMySetingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout getSetingLayout, @NonNull LinearLayout mySetingExitLogin,
      @NonNull LinearLayout mySetingItem0, @NonNull LinearLayout mySetingItem1,
      @NonNull LinearLayout mySetingItem2, @NonNull LinearLayout mySetingItem3,
      @NonNull LinearLayout mySetingItem5, @NonNull LinearLayout mySetingItemNew1,
      @NonNull LinearLayout mySetingItemNew2, @NonNull LinearLayout mySetingItemNew3,
      @NonNull LinearLayout mySetingItemNew4, @NonNull TextView mySetingLoginAddress,
      @NonNull ImageView myUinfoUpdateLogo, @NonNull TextView myUserinfoupdateText,
      @NonNull SlideSwitch pushSwitch, @NonNull SlideSwitch shiwuSwitch,
      @NonNull TextView versionCache, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.getSetingLayout = getSetingLayout;
    this.mySetingExitLogin = mySetingExitLogin;
    this.mySetingItem0 = mySetingItem0;
    this.mySetingItem1 = mySetingItem1;
    this.mySetingItem2 = mySetingItem2;
    this.mySetingItem3 = mySetingItem3;
    this.mySetingItem5 = mySetingItem5;
    this.mySetingItemNew1 = mySetingItemNew1;
    this.mySetingItemNew2 = mySetingItemNew2;
    this.mySetingItemNew3 = mySetingItemNew3;
    this.mySetingItemNew4 = mySetingItemNew4;
    this.mySetingLoginAddress = mySetingLoginAddress;
    this.myUinfoUpdateLogo = myUinfoUpdateLogo;
    this.myUserinfoupdateText = myUserinfoupdateText;
    this.pushSwitch = pushSwitch;
    this.shiwuSwitch = shiwuSwitch;
    this.versionCache = versionCache;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater drops the root element's layout_ attributes and attaches
   * nothing, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentMySetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand below keeps the returned root equal to the inflated
    // layout root. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_my_seting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a view that is not found still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMySetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order and the first null ends the block. For example, if
    // my_seting_item0 is absent, id still holds R.id.my_seting_item0 when the break lands below,
    // so the message names it and item1 onward are never checked.
    missingId: {
      id = R.id.getSetingLayout;
      LinearLayout getSetingLayout = rootView.findViewById(id);
      if (getSetingLayout == null) {
        break missingId;
      }

      id = R.id.my_seting_exit_login;
      LinearLayout mySetingExitLogin = rootView.findViewById(id);
      if (mySetingExitLogin == null) {
        break missingId;
      }

      id = R.id.my_seting_item0;
      LinearLayout mySetingItem0 = rootView.findViewById(id);
      if (mySetingItem0 == null) {
        break missingId;
      }

      id = R.id.my_seting_item1;
      LinearLayout mySetingItem1 = rootView.findViewById(id);
      if (mySetingItem1 == null) {
        break missingId;
      }

      id = R.id.my_seting_item2;
      LinearLayout mySetingItem2 = rootView.findViewById(id);
      if (mySetingItem2 == null) {
        break missingId;
      }

      id = R.id.my_seting_item3;
      LinearLayout mySetingItem3 = rootView.findViewById(id);
      if (mySetingItem3 == null) {
        break missingId;
      }

      id = R.id.my_seting_item5;
      LinearLayout mySetingItem5 = rootView.findViewById(id);
      if (mySetingItem5 == null) {
        break missingId;
      }

      id = R.id.my_seting_itemNew1;
      LinearLayout mySetingItemNew1 = rootView.findViewById(id);
      if (mySetingItemNew1 == null) {
        break missingId;
      }

      id = R.id.my_seting_itemNew2;
      LinearLayout mySetingItemNew2 = rootView.findViewById(id);
      if (mySetingItemNew2 == null) {
        break missingId;
      }

      id = R.id.my_seting_itemNew3;
      LinearLayout mySetingItemNew3 = rootView.findViewById(id);
      if (mySetingItemNew3 == null) {
        break missingId;
      }

      id = R.id.my_seting_itemNew4;
      LinearLayout mySetingItemNew4 = rootView.findViewById(id);
      if (mySetingItemNew4 == null) {
        break missingId;
      }

      id = R.id.my_seting_loginAddress;
      TextView mySetingLoginAddress = rootView.findViewById(id);
      if (mySetingLoginAddress == null) {
        break missingId;
      }

      id = R.id.my_uinfoUpdateLogo;
      ImageView myUinfoUpdateLogo = rootView.findViewById(id);
      if (myUinfoUpdateLogo == null) {
        break missingId;
      }

      id = R.id.my_userinfoupdateText;
      TextView myUserinfoupdateText = rootView.findViewById(id);
      if (myUserinfoupdateText == null) {
        break missingId;
      }

      id = R.id.push_switch;
      // If a view of another class carries this id, the cast on assignment throws
      // ClassCastException instead of the missing-view error.
      SlideSwitch pushSwitch = rootView.findViewById(id);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.shiwu_switch;
      SlideSwitch shiwuSwitch = rootView.findViewById(id);
      if (shiwuSwitch == null) {
        break missingId;
      }

      id = R.id.version_cache;
      TextView versionCache = rootView.findViewById(id);
      if (versionCache == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups return a view. The RelativeLayout cast of rootView
      // is the one step here that can still fail.
      return new FragmentMySetingBinding((RelativeLayout) rootView, getSetingLayout,
          mySetingExitLogin, mySetingItem0, mySetingItem1, mySetingItem2, mySetingItem3,
          mySetingItem5, mySetingItemNew1, mySetingItemNew2, mySetingItemNew3, mySetingItemNew4,
          mySetingLoginAddress, myUinfoUpdateLogo, myUserinfoupdateText, pushSwitch, shiwuSwitch,
          versionCache, versionName);
    }
    // getResourceName gives the package:type/entry form of the id, which reads better in the
    // message than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
