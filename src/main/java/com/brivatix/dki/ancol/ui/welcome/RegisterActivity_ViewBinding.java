/*
 * Connects RegisterActivity to its layout by id. The constructor looks up each of the activity's
 * view fields, checks its type and assigns it, then routes clicks on the create button to
 * onRegisterClick. The activity's fields must stay non-private because they are assigned directly
 * from here. Every lookup is required, so a layout missing one of these ids makes binding throw
 * during onCreate rather than leave a null field. unbind is empty, so nothing is released or
 * detached when it is called.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.CustomSpinner;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Runs from ButterKnife.bind in onCreate after setContentView, so source is the activity's
   * window view, which holds the inflated register layout.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'tvPhone'", TextView.class);
    target.tilName = Utils.findRequiredViewAsType(source, R.id.register_input_name_layout, "field 'tilName'", TextInputLayout.class);
    target.tietName = Utils.findRequiredViewAsType(source, R.id.register_input_name, "field 'tietName'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.register_input_email_layout, "field 'tilEmail'", TextInputLayout.class);
    target.tietEmail = Utils.findRequiredViewAsType(source, R.id.register_input_email, "field 'tietEmail'", TextInputEditText.class);
    target.tilBirthPlace = Utils.findRequiredViewAsType(source, R.id.register_input_birth_layout, "field 'tilBirthPlace'", TextInputLayout.class);
    target.tietBirthPlace = Utils.findRequiredViewAsType(source, R.id.register_input_birth, "field 'tietBirthPlace'", TextInputEditText.class);
    // One error text view is shared by all three date spinners, so a single message covers any
    // missing part of the birth date.
    target.tvBirthError = Utils.findRequiredViewAsType(source, R.id.register_input_birth_year_error, "field 'tvBirthError'", TextView.class);
    target.tilReferral = Utils.findRequiredViewAsType(source, R.id.register_input_referral_layout, "field 'tilReferral'", TextInputLayout.class);
    target.tietReferral = Utils.findRequiredViewAsType(source, R.id.register_input_referral, "field 'tietReferral'", TextInputEditText.class);
    target.spinnerDateLayout = Utils.findRequiredViewAsType(source, R.id.register_input_birth_date_layout, "field 'spinnerDateLayout'", ConstraintLayout.class);
    target.spinnerDate = Utils.findRequiredViewAsType(source, R.id.register_input_birth_date, "field 'spinnerDate'", CustomSpinner.class);
    target.spinnerMonthLayout = Utils.findRequiredViewAsType(source, R.id.register_input_birth_month_layout, "field 'spinnerMonthLayout'", ConstraintLayout.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.register_input_birth_month, "field 'spinnerMonth'", CustomSpinner.class);
    target.spinnerYearLayout = Utils.findRequiredViewAsType(source, R.id.register_input_birth_year_layout, "field 'spinnerYearLayout'", ConstraintLayout.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.register_input_birth_year, "field 'spinnerYear'", CustomSpinner.class);
    // onRegisterClick compares the group's checked id with the male button's id; neither button is
    // bound as a separate field.
    target.radioGender = Utils.findRequiredViewAsType(source, R.id.register_input_gender_radio, "field 'radioGender'", RadioGroup.class);
    target.pvPin = Utils.findRequiredViewAsType(source, R.id.register_create_pin, "field 'pvPin'", PinView.class);
    target.pvPinConfirm = Utils.findRequiredViewAsType(source, R.id.register_confirm_pin, "field 'pvPinConfirm'", PinView.class);
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been dispatched, so a quick double tap runs the validation once.
    Utils.findRequiredView(source, R.id.register_create_btn, "method 'onRegisterClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
