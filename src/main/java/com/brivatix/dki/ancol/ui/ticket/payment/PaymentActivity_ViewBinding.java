package com.brivatix.dki.ancol.ui.ticket.payment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

/**
 * Binds views by id and routes clicks for the pay, details and balance-refresh buttons.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    View view;
    target.mToolbar = c_2.b(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvSubtotalCaption = c_2.b(source, R.id.payment_subtotal_ticket, "field 'tvSubtotalCaption'", TextView.class);
    target.tvTimer = c_2.b(source, R.id.payment_timer, "field 'tvTimer'", TextView.class);
    target.tvOrderNumber = c_2.b(source, R.id.payment_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvTotal = c_2.b(source, R.id.payment_total, "field 'tvTotal'", TextView.class);
    target.swipeRefreshLayout = c_2.b(source, R.id.payment_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvJakOneBalance = c_2.b(source, R.id.payment_jakone_total, "field 'tvJakOneBalance'", TextView.class);
    target.tvJakOneError = c_2.b(source, R.id.payment_jakone_error, "field 'tvJakOneError'", TextView.class);
    // The pay button is looked up once and used both for the mbPay field and for its click
    // handler.
    view = c_2.a(source, R.id.payment_button, "field 'mbPay' and method 'onPayClick'");
    target.mbPay = c_2.a(view, R.id.payment_button, "field 'mbPay'", MaterialButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onPayClick();
      }
    });
    // The details and refresh buttons are bound only for clicks and not kept as fields.
    view = c_2.a(source, R.id.payment_details_button, "method 'onDetailsClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onDetailsClick();
      }
    });
    view = c_2.a(source, R.id.payment_jakone_refresh, "method 'onBalanceRefresh'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onBalanceRefresh();
      }
    });
  }
}
