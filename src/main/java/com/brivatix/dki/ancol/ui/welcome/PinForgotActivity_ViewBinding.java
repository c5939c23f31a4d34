/*
 * Connects PinForgotActivity's fields to its layout. Each view is looked up by id and cast to the
 * field's type, and ButterKnife fails at bind time if a view is missing or has another type. The
 * year spinner must be the app's CustomSpinner, while day and month are plain Spinners. Only the
 * submit button gets a listener, a debouncing one that drops rapid repeat taps before calling
 * onButtonClick.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.CustomSpinner;

public class PinForgotActivity_ViewBinding implements Unbinder {
  public PinForgotActivity_ViewBinding(PinForgotActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.pin_forgot_text, "field 'tvPhone'", TextView.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.pin_forgot_email_layout, "field 'tilEmail'", TextInputLayout.class);
    target.tietEmail = Utils.findRequiredViewAsType(source, R.id.pin_forgot_email, "field 'tietEmail'", TextInputEditText.class);
    target.spinnerDateLayout = Utils.findRequiredViewAsType(source, R.id.pin_forgot_birth_date_layout, "field 'spinnerDateLayout'", ConstraintLayout.class);
    target.spinnerDate = Utils.findRequiredViewAsType(source, R.id.pin_forgot_birth_date, "field 'spinnerDate'", Spinner.class);
    target.spinnerMonthLayout = Utils.findRequiredViewAsType(source, R.id.pin_forgot_birth_month_layout, "field 'spinnerMonthLayout'", ConstraintLayout.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.pin_forgot_birth_month, "field 'spinnerMonth'", Spinner.class);
    target.spinnerYearLayout = Utils.findRequiredViewAsType(source, R.id.pin_forgot_birth_year_layout, "field 'spinnerYearLayout'", ConstraintLayout.class);
    // Binding fails here if the layout declares a plain Spinner for the year, because the cast
    // requires CustomSpinner.
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.pin_forgot_birth_year, "field 'spinnerYear'", CustomSpinner.class);
    // Although its id sits under the year section, this view serves as the error line for the
    // whole birth date.
    target.tvBirthError = Utils.findRequiredViewAsType(source, R.id.pin_forgot_birth_year_error, "field 'tvBirthError'", TextView.class);
    View view;
    // The button is not stored in a field; the lookup exists only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.pin_forgot_button, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
  }

  @Override
  public void unbind() {

  }
}
