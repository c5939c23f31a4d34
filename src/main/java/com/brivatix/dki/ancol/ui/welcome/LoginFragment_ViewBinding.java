/*
 * Wires LoginFragment's layout to its fields and click handler. It finds both input views by id
 * and fails if either is absent or has the wrong type. Clicks on the login view reach onLoginClick
 * through ButterKnife's debouncing listener, which drops rapid repeat clicks.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    target.tilInput = Utils.findRequiredViewAsType(source, R.id.login_input_layout, "field 'tilInput'", TextInputLayout.class);
    target.tietInput = Utils.findRequiredViewAsType(source, R.id.login_input, "field 'tietInput'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  public void unbind() {

  }
}
