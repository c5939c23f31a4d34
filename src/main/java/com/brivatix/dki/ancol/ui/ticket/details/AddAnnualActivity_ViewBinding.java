/*
 * Binds the views of AddAnnualActivity's layout to its package-private fields and wires the next
 * button to onNextClick. Each lookup is by resource id and is required, so a missing view or one
 * of the wrong type fails at once with the field name in the message. It must run after
 * setContentView, because it searches the given root view.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.CustomSpinner;
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;

public class AddAnnualActivity_ViewBinding implements Unbinder {
    private AddAnnualActivity target;

    private View view;

    public AddAnnualActivity_ViewBinding(AddAnnualActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.civCs = Utils.findRequiredViewAsType(source, R.id.add_annual_help, "field 'civCs'",
                CustomerInformationView.class);
        target.vForm = Utils.findRequiredView(source, R.id.add_annual_form_layout, "field 'vForm'");
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.add_annual_ask_text,
                "field 'tvDescription'", TextView.class);
        // One lookup serves both the mbNext field and its click handler, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.add_annual_ask_btn, "field 'mbNext' and method 'onNextClick'");
        target.mbNext = Utils.castView(view, R.id.add_annual_ask_btn, "field 'mbNext'", MaterialButton.class);
        // The debouncing listener drops a rapid repeated tap, so one double tap cannot both show
        // the form and validate it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        target.tilNumber = Utils.findRequiredViewAsType(source, R.id.add_annual_form_number_layout,
                "field 'tilNumber'", TextInputLayout.class);
        target.tietNumber = Utils.findRequiredViewAsType(source, R.id.add_annual_form_number,
                "field 'tietNumber'", TextInputEditText.class);
        // The year's error view is the single error text for all three expiry spinners.
        target.tvExpiredError = Utils.findRequiredViewAsType(source,
                R.id.add_annual_form_expired_year_error,
                "field 'tvExpiredError'", TextView.class);
        // The activity swaps each spinner's error state on this wrapping layout's background, not
        // on the spinner itself.
        target.spinnerDateLayout = Utils.findRequiredViewAsType(source,
                R.id.add_annual_form_expired_date_layout,
                "field 'spinnerDateLayout'", ConstraintLayout.class);
        target.spinnerDate = Utils.findRequiredViewAsType(source,
                R.id.add_annual_form_expired_date, "field 'spinnerDate'",
                CustomSpinner.class);
        target.spinnerMonthLayout = Utils.findRequiredViewAsType(source,
                R.id.add_annual_form_expired_month_layout,
                "field 'spinnerMonthLayout'", ConstraintLayout.class);
        target.spinnerMonth = Utils.findRequiredViewAsType(source,
                R.id.add_annual_form_expired_month,
                "field 'spinnerMonth'", CustomSpinner.class);
        target.spinnerYearLayout = Utils.findRequiredViewAsType(source,
                R.id.add_annual_form_expired_year_layout,
                "field 'spinnerYearLayout'", ConstraintLayout.class);
        target.spinnerYear = Utils.findRequiredViewAsType(source,
                R.id.add_annual_form_expired_year,
                "field 'spinnerYear'", CustomSpinner.class);
    }

    @Override
    public void unbind() {
        AddAnnualActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.civCs = null;
        target.vForm = null;
        target.tvDescription = null;
        target.mbNext = null;
        target.tilNumber = null;
        target.tietNumber = null;
        target.tvExpiredError = null;
        target.spinnerDateLayout = null;
        target.spinnerDate = null;
        target.spinnerMonthLayout = null;
        target.spinnerMonth = null;
        target.spinnerYearLayout = null;
        target.spinnerYear = null;

        view.setOnClickListener(null);
        view = null;
    }
}
