/*
 * Wires ConnectJakOneActivity's toolbar, phone text and PIN field by view id, and routes taps on
 * the connect button to onConnectClick through a debouncing listener.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.brivatix.dki.ancol.R;

public class ConnectJakOneActivity_ViewBinding implements Unbinder {
  public ConnectJakOneActivity_ViewBinding(final ConnectJakOneActivity target, View source) {
    // Each lookup carries the field or method name, so a missing or wrongly typed view fails with
    // that name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.jakone_connect_phone, "field 'tvPhone'", TextView.class);
    target.pvPin = Utils.findRequiredViewAsType(source, R.id.jakone_connect_pin, "field 'pvPin'", PinView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.jakone_connect_btn, "method 'onConnectClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
