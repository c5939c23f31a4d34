/*
 * Connects PinResetActivity to its layout: the constructor looks up the toolbar and both PIN views
 * by id and stores them in the activity's package-visible fields. Clicks on the reset button go to
 * onButtonClick through a debouncing listener. unbind does nothing, so the references and the
 * listener stay in place.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.brivatix.dki.ancol.R;

public class PinResetActivity_ViewBinding implements Unbinder {
  public PinResetActivity_ViewBinding(final PinResetActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.pvPin = Utils.findRequiredViewAsType(source, R.id.pin_reset, "field 'pvPin'", PinView.class);
    target.pvPinConfirm = Utils.findRequiredViewAsType(source, R.id.pin_reset_confirm, "field 'pvPinConfirm'", PinView.class);
    Utils.findRequiredView(source, R.id.pin_reset_button, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
