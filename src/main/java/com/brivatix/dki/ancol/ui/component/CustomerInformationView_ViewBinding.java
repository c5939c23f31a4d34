package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.brivatix.dki.ancol.R;

/**
 * Binds the three contact rows; each one serves as both field and click target.
 */
public class CustomerInformationView_ViewBinding implements Unbinder {
  public CustomerInformationView_ViewBinding(final CustomerInformationView target, View source) {
    target.tvTitle = c_2.b(source, R.id.customer_info_title, "field 'tvTitle'", TextView.class);
    View view;
    view = c_2.a(source, R.id.customer_info_phone, "field 'tvPhone' and method 'onPhoneClick'");
    target.tvPhone = c_2.a(view, R.id.customer_info_phone, "field 'tvPhone'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onPhoneClick();
      }
    });
    view = c_2.a(source, R.id.customer_info_message, "field 'tvMessage' and method 'onMessageClick'");
    target.tvMessage = c_2.a(view, R.id.customer_info_message, "field 'tvMessage'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onMessageClick();
      }
    });
    view = c_2.a(source, R.id.customer_info_email, "field 'tvEmail' and method 'onEmailClick'");
    target.tvEmail = c_2.a(view, R.id.customer_info_email, "field 'tvEmail'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onEmailClick();
      }
    });
    // Dividers are toggled with their rows, so they are bound as plain Views.
    target.vPhoneDivider = c_2.a(source, R.id.customer_info_phone_divider, "field 'vPhoneDivider'");
    target.vMessageDivider = c_2.a(source, R.id.customer_info_message_divider, "field 'vMessageDivider'");
    target.vEmailDivider = c_2.a(source, R.id.customer_info_email_divider, "field 'vEmailDivider'");
  }
}
