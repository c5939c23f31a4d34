/*
 * Assigns ReviewAccountActivity's toolbar, review text views and referral input from the source
 * view by resource ID. It routes taps on review_button to onButtonClick through a debouncing
 * listener, so a quick double tap submits once. The activity's fields are package-private, which
 * lets this same-package class write them directly.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivatix.dki.ancol.R;

public class ReviewAccountActivity_ViewBinding implements Unbinder {
  /**
   * source is the view tree searched for every ID. Each view named here must exist there with the
   * expected class.
   */
  public ReviewAccountActivity_ViewBinding(final ReviewAccountActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.review_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.review_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.review_email, "field 'tvEmail'", TextView.class);
    target.tvBirthPlace = Utils.findRequiredViewAsType(source, R.id.review_birth_place, "field 'tvBirthPlace'", TextView.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.review_birth_date, "field 'tvBirthDate'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.review_gender, "field 'tvGender'", TextView.class);
    target.tvGenderCaption = Utils.findRequiredViewAsType(source, R.id.review_gender_caption, "field 'tvGenderCaption'", TextView.class);
    target.tilReferral = Utils.findRequiredViewAsType(source, R.id.review_referral_layout, "field 'tilReferral'", TextInputLayout.class);
    target.tietReferral = Utils.findRequiredViewAsType(source, R.id.review_referral, "field 'tietReferral'", TextInputEditText.class);
    View view;
    // The description names the handler, so a missing button can be reported by what it was meant
    // to trigger.
    view = Utils.findRequiredView(source, R.id.review_button, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
  }

  /**
   * Empty: the fields and the click listener are left as they are.
   */
  @CallSuper
  @Override
  public void unbind() {
  }
}
