/*
 * Binds RegisterFragment's views and clicks. The constructor assigns each view field of the target
 * from the source view tree by resource ID. It then attaches listeners that forward taps on
 * register_login and register to onLoginClick and onRegisterClick. It must run after the
 * fragment's layout is inflated, because every lookup searches that tree.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;

/**
 * The target's fields have no access modifier, so they are package-private. That is what lets this
 * same-package class write them directly.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    // Each call passes the resource ID, a description naming the field, and the class the view is
    // expected to have.
    target.tvTnc = Utils.findRequiredViewAsType(source, R.id.register_tnc, "field 'tvTnc'", TextView.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.register_input_phone_layout, "field 'tilPhone'", TextInputLayout.class);
    target.tietPhone = Utils.findRequiredViewAsType(source, R.id.register_input_phone, "field 'tietPhone'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.register_input_email_layout, "field 'tilEmail'", TextInputLayout.class);
    target.tietEmail = Utils.findRequiredViewAsType(source, R.id.register_input_email, "field 'tietEmail'", TextInputEditText.class);
    target.tilName = Utils.findRequiredViewAsType(source, R.id.register_input_name_layout, "field 'tilName'", TextInputLayout.class);
    target.tietName = Utils.findRequiredViewAsType(source, R.id.register_input_name, "field 'tietName'", TextInputEditText.class);
    target.tilBirthPlace = Utils.findRequiredViewAsType(source, R.id.register_input_birth_layout, "field 'tilBirthPlace'", TextInputLayout.class);
    target.tietBirthPlace = Utils.findRequiredViewAsType(source, R.id.register_input_birth, "field 'tietBirthPlace'", TextInputEditText.class);
    target.spinnerDate = Utils.findRequiredViewAsType(source, R.id.register_input_birth_date, "field 'spinnerDate'", Spinner.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.register_input_birth_month, "field 'spinnerMonth'", Spinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.register_input_birth_year, "field 'spinnerYear'", Spinner.class);
    target.radioGender = Utils.findRequiredViewAsType(source, R.id.register_input_gender_radio, "field 'radioGender'", RadioGroup.class);
    // One local is reused for both click targets. The listeners capture target, which is why that
    // parameter is final.
    View view;
    // The description names the handler, so ButterKnife can report a missing view by what it was
    // meant to trigger.
    view = Utils.findRequiredView(source, R.id.register_login, "method 'onLoginClick'");
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onRegisterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  /**
   * Clears nothing: the target keeps its view references, and the click listeners stay attached.
   */
  @CallSuper
  @Override
  public void unbind() {
  }
}
