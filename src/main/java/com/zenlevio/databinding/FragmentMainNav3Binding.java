/*
 * Keeps direct references to the views of the fragment_main_nav3 layout, 21 children plus the
 * LinearLayout root. The views include two buttons, a ScrollView, a ConstraintLayout Guideline, a
 * CircleImageView, an ImageView, three LinearLayouts, a plain View and a series of TextViews.
 * Either inflate overload builds the tree and hands it to bind. bind resolves the children in a
 * fixed order and throws on the first one absent; the private constructor then stores all of them
 * in final fields that callers read directly.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMainNav3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExitLogin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView mEmployeeNumber;

  @NonNull
  public final TextView mEmployeeType;

  /**
   * mFragmentRoot is looked up by its own id, separately from rootView; since findViewById also
   * tests the view it is called on, it may be the root itself or any descendant carrying that id.
   */
  @NonNull
  public final LinearLayout mFragmentRoot;

  /**
   * A Guideline comes from the ConstraintLayout library, so the layout must place it where that
   * class applies; bind only checks that it exists.
   */
  @NonNull
  public final Guideline mGuideline;

  /**
   * The CircleImageView library class is required; an ordinary ImageView with the m_HeadImg id
   * would fail with ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView mHeadImg;

  @NonNull
  public final TextView mIdCard;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final LinearLayout mSettingLine;

  /**
   * mStatusBar is typed as plain View, so any view class with that id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View mStatusBar;

  @NonNull
  public final LinearLayout mSystemMsgLinear;

  @NonNull
  public final TextView mTeachTime;

  @NonNull
  public final TextView mToSchoolTime;

  @NonNull
  public final TextView mUserEducationLevvel;

  @NonNull
  public final TextView mUserInfoTv;

  @NonNull
  public final TextView mUserName;

  @NonNull
  public final TextView mUserNameTv;

  @NonNull
  public final TextView mUserNationnality;

  @NonNull
  public final TextView mUserPosition;

  @NonNull
  public final ImageView myHeadBg;

  /**
   * The 22 parameters must stay in the same order as the arguments passed in bind; swapping two of
   * the same type, such as two TextViews, would compile but would point fields at the wrong views.
   */
  private FragmentMainNav3Binding(@NonNull LinearLayout rootView, @NonNull Button btnExitLogin,
      @NonNull Button btnLogin, @NonNull TextView mEmployeeNumber, @NonNull TextView mEmployeeType,
      @NonNull LinearLayout mFragmentRoot, @NonNull Guideline mGuideline,
      @NonNull CircleImageView mHeadImg, @NonNull TextView mIdCard, @NonNull ScrollView mScrollView,
      @NonNull LinearLayout mSettingLine, @NonNull View mStatusBar,
      @NonNull LinearLayout mSystemMsgLinear, @NonNull TextView mTeachTime,
      @NonNull TextView mToSchoolTime, @NonNull TextView mUserEducationLevvel,
      @NonNull TextView mUserInfoTv, @NonNull TextView mUserName, @NonNull TextView mUserNameTv,
      @NonNull TextView mUserNationnality, @NonNull TextView mUserPosition,
      @NonNull ImageView myHeadBg) {
    this.rootView = rootView;
    this.btnExitLogin = btnExitLogin;
    this.btnLogin = btnLogin;
    this.mEmployeeNumber = mEmployeeNumber;
    this.mEmployeeType = mEmployeeType;
    this.mFragmentRoot = mFragmentRoot;
    this.mGuideline = mGuideline;
    this.mHeadImg = mHeadImg;
    this.mIdCard = mIdCard;
    this.mScrollView = mScrollView;
    this.mSettingLine = mSettingLine;
    this.mStatusBar = mStatusBar;
    this.mSystemMsgLinear = mSystemMsgLinear;
    this.mTeachTime = mTeachTime;
    this.mToSchoolTime = mToSchoolTime;
    this.mUserEducationLevvel = mUserEducationLevvel;
    this.mUserInfoTv = mUserInfoTv;
    this.mUserName = mUserName;
    this.mUserNameTv = mUserNameTv;
    this.mUserNationnality = mUserNationnality;
    this.mUserPosition = mUserPosition;
    this.myHeadBg = myHeadBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNav3Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNav3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root; addView below attaches it
    // only on request, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_main_nav3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNav3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The 21 lookups run in this order, so with both btn_login and my_headBg absent the error
      // names btn_login and the later ids are never checked.
      id = R.id.btn_exit_login;
      Button btnExitLogin = rootView.findViewById(id);
      if (btnExitLogin == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.m_Employee_Number;
      // findViewById is generic, so a view with this id that is not a TextView throws
      // ClassCastException at this assignment rather than taking the missing-view path.
      TextView mEmployeeNumber = rootView.findViewById(id);
      if (mEmployeeNumber == null) {
        break missingId;
      }

      id = R.id.m_Employee_Type;
      TextView mEmployeeType = rootView.findViewById(id);
      if (mEmployeeType == null) {
        break missingId;
      }

      id = R.id.m_fragment_root;
      LinearLayout mFragmentRoot = rootView.findViewById(id);
      if (mFragmentRoot == null) {
        break missingId;
      }

      id = R.id.m_guideline;
      // A Guideline is still a View, so findViewById finds it like any other child and the same
      // null check applies.
      Guideline mGuideline = rootView.findViewById(id);
      if (mGuideline == null) {
        break missingId;
      }

      id = R.id.m_HeadImg;
      CircleImageView mHeadImg = rootView.findViewById(id);
      if (mHeadImg == null) {
        break missingId;
      }

      id = R.id.m_idCard;
      TextView mIdCard = rootView.findViewById(id);
      if (mIdCard == null) {
        break missingId;
      }

      id = R.id.m_scrollView;
      ScrollView mScrollView = rootView.findViewById(id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.m_Setting_Line;
      LinearLayout mSettingLine = rootView.findViewById(id);
      if (mSettingLine == null) {
        break missingId;
      }

      id = R.id.m_status_bar;
      // Any view found under m_status_bar passes here because the target type is View.
      View mStatusBar = rootView.findViewById(id);
      if (mStatusBar == null) {
        break missingId;
      }

      id = R.id.m_SystemMsg_linear;
      LinearLayout mSystemMsgLinear = rootView.findViewById(id);
      if (mSystemMsgLinear == null) {
        break missingId;
      }

      id = R.id.m_teach_Time;
      TextView mTeachTime = rootView.findViewById(id);
      if (mTeachTime == null) {
        break missingId;
      }

      id = R.id.m_to_School_Time;
      TextView mToSchoolTime = rootView.findViewById(id);
      if (mToSchoolTime == null) {
        break missingId;
      }

      id = R.id.m_user_Education_levvel;
      TextView mUserEducationLevvel = rootView.findViewById(id);
      if (mUserEducationLevvel == null) {
        break missingId;
      }

      id = R.id.m_userInfoTv;
      TextView mUserInfoTv = rootView.findViewById(id);
      if (mUserInfoTv == null) {
        break missingId;
      }

      id = R.id.m_user_Name;
      TextView mUserName = rootView.findViewById(id);
      if (mUserName == null) {
        break missingId;
      }

      id = R.id.m_userNameTv;
      TextView mUserNameTv = rootView.findViewById(id);
      if (mUserNameTv == null) {
        break missingId;
      }

      id = R.id.m_user_Nationnality;
      TextView mUserNationnality = rootView.findViewById(id);
      if (mUserNationnality == null) {
        break missingId;
      }

      id = R.id.m_user_position;
      TextView mUserPosition = rootView.findViewById(id);
      if (mUserPosition == null) {
        break missingId;
      }

      id = R.id.my_headBg;
      // myHeadBg is the last check; passing it means all 21 children exist.
      ImageView myHeadBg = rootView.findViewById(id);
      if (myHeadBg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a root of another type throws
      // ClassCastException after all lookups succeed.
      return new FragmentMainNav3Binding((LinearLayout) rootView, btnExitLogin, btnLogin,
          mEmployeeNumber, mEmployeeType, mFragmentRoot, mGuideline, mHeadImg, mIdCard,
          mScrollView, mSettingLine, mStatusBar, mSystemMsgLinear, mTeachTime, mToSchoolTime,
          mUserEducationLevvel, mUserInfoTv, mUserName, mUserNameTv, mUserNationnality,
          mUserPosition, myHeadBg);
    }
    // Converts the id left by the failing step to its package:type/name form; a root missing only
    // m_user_position reports a name ending in id/m_user_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
