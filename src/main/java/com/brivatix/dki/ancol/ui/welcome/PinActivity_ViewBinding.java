/*
 * Binds PinActivity's toolbar, phone label, PinView, description and button by id, and each lookup
 * fails if its view is missing or has the wrong type. The button is found once, cast to
 * MaterialButton for mbPin, and given a debouncing click listener that calls onButtonClick. The
 * forgot view gets only a listener that calls onForgotClick. Debouncing drops taps arriving in
 * quick succession, so one tap leads to one submit.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class PinActivity_ViewBinding implements Unbinder {
  public PinActivity_ViewBinding(PinActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.pin_text, "field 'tvPhone'", TextView.class);
    target.pvPin = Utils.findRequiredViewAsType(source, R.id.pin_input, "field 'pvPin'", PinView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.pin_description, "field 'tvDescription'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the id must refer to a
    // MaterialButton.
    view = Utils.findRequiredView(source, R.id.pin_button, "field 'mbPin' and method 'onButtonClick'");
    target.mbPin = Utils.castView(view, R.id.pin_button, "field 'mbPin'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_forgot, "method 'onForgotClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotClick();
      }
    });
  }

  @Override
  public void unbind() {

  }
}
