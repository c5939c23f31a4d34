/*
 * Binds CustomerInformationView's layout. It fills the title, the three contact rows and their
 * dividers, and attaches a tap handler to each contact row that calls the view's matching method.
 * initView creates it through ButterKnife.bind after inflating, with the view itself serving as
 * both target and source.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class CustomerInformationView_ViewBinding implements Unbinder {
  public CustomerInformationView_ViewBinding(final CustomerInformationView target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.customer_info_title, "field 'tvTitle'", TextView.class);
    View view;
    // Each contact row is found once and used as both the field and the click target; castView
    // throws, naming the field, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.customer_info_phone, "field 'tvPhone' and method 'onPhoneClick'");
    target.tvPhone = Utils.castView(view, R.id.customer_info_phone, "field 'tvPhone'", TextView.class);
    // Taps go to the view's onPhoneClick, which forwards the stored phone to the listener; the
    // debouncing listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_info_message, "field 'tvMessage' and method 'onMessageClick'");
    target.tvMessage = Utils.castView(view, R.id.customer_info_message, "field 'tvMessage'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_info_email, "field 'tvEmail' and method 'onEmailClick'");
    target.tvEmail = Utils.castView(view, R.id.customer_info_email, "field 'tvEmail'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    // The dividers are plain views with no handler; the view only toggles their visibility along
    // with their rows.
    target.vPhoneDivider = Utils.findRequiredView(source, R.id.customer_info_phone_divider, "field 'vPhoneDivider'");
    target.vMessageDivider = Utils.findRequiredView(source, R.id.customer_info_message_divider, "field 'vMessageDivider'");
    target.vEmailDivider = Utils.findRequiredView(source, R.id.customer_info_email_divider, "field 'vEmailDivider'");
  }

  @Override
  public void unbind() {
  }
}
