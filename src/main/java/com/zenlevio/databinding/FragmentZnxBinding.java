/*
 * Binds the fragment_znx layout, whose LinearLayout root holds an ImageView, a Guideline, a
 * FrameLayout, a Button, a ConstraintLayout and a plain status bar view. The inflate overloads
 * inflate the layout detached, attach it to parent only when asked and hand the root to bind. bind
 * finds the six children in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException with that id's resource name; otherwise it builds the binding through the
 * private constructor.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class FragmentZnxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImg;

  /**
   * A Guideline is still a view, so bind treats it like any other required child and the layout
   * must give it this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout mContentView;

  @NonNull
  public final Button mErrorBtn;

  @NonNull
  public final ConstraintLayout mErrorView;

  /**
   * Declared as View, so the id m_status_bar only needs to exist, whatever the class of its view.
   */
  @NonNull
  public final View mStatusBar;

  private FragmentZnxBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImg,
      @NonNull Guideline guideline, @NonNull FrameLayout mContentView, @NonNull Button mErrorBtn,
      @NonNull ConstraintLayout mErrorView, @NonNull View mStatusBar) {
    this.rootView = rootView;
    this.errorImg = errorImg;
    this.guideline = guideline;
    this.mContentView = mContentView;
    this.mErrorBtn = mErrorBtn;
    this.mErrorView = mErrorView;
    this.mStatusBar = mStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZnxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZnxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_znx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZnxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // error_img is checked first and m_status_bar last. For example, if only m_error_Btn and
    // m_status_bar are absent, the message names m_error_Btn.
    missingId: {
      id = R.id.error_img;
      ImageView errorImg = rootView.findViewById(id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.m_content_View;
      FrameLayout mContentView = rootView.findViewById(id);
      if (mContentView == null) {
        break missingId;
      }

      id = R.id.m_error_Btn;
      Button mErrorBtn = rootView.findViewById(id);
      if (mErrorBtn == null) {
        break missingId;
      }

      id = R.id.m_error_View;
      ConstraintLayout mErrorView = rootView.findViewById(id);
      if (mErrorView == null) {
        break missingId;
      }

      id = R.id.m_status_bar;
      View mStatusBar = rootView.findViewById(id);
      if (mStatusBar == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is the last step that can fail, with a
      // ClassCastException if the layout root has another type.
      return new FragmentZnxBinding((LinearLayout) rootView, errorImg, guideline, mContentView,
          mErrorBtn, mErrorView, mStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
