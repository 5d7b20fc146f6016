/*
 * Binds a LinearLayout root with a Button and an EditText, both required and found by id.
 */
package com.zenlevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlevio.R;

public final class ActivityLoginTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText userId;

  private ActivityLoginTestBinding(@NonNull LinearLayout rootView, @NonNull Button login,
      @NonNull EditText userId) {
    this.rootView = rootView;
    this.login = login;
    this.userId = userId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind works on the layout root; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginTestBinding bind(@NonNull View rootView) {
    int id;
    // The Button is looked up before the EditText; id is updated before each search, so a missing
    // view leaves its own id for the message.
    missingId: {
      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.userId;
      EditText userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      // Both views exist; the root must be a LinearLayout or the cast throws.
      return new ActivityLoginTestBinding((LinearLayout) rootView, login, userId);
    }
    // The resource name of the missing id gives a readable message in place of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
