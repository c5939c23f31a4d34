/*
 * Binds PaymentActivity's fields to views in its layout by id, and routes the pay, details and
 * balance-refresh buttons to the activity's click handlers. ButterKnife.bind in the activity's
 * onCreate builds it with the activity's content view, so the fields are set before any later line
 * of onCreate uses them.
 */
package com.brivatix.dki.ancol.ui.ticket.payment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup is required, so a missing id or a wrong view type fails here with the quoted
   * field or method name in the message.
   */
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvSubtotalCaption = Utils.findRequiredViewAsType(source, R.id.payment_subtotal_ticket, "field 'tvSubtotalCaption'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.payment_timer, "field 'tvTimer'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.payment_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.payment_total, "field 'tvTotal'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.payment_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvJakOneBalance = Utils.findRequiredViewAsType(source, R.id.payment_jakone_total, "field 'tvJakOneBalance'", TextView.class);
    target.tvJakOneError = Utils.findRequiredViewAsType(source, R.id.payment_jakone_error, "field 'tvJakOneError'", TextView.class);
    // The pay button is first looked up as a plain view because it serves both as the mbPay field
    // and as a click target.
    view = Utils.findRequiredView(source, R.id.payment_button, "field 'mbPay' and method 'onPayClick'");
    target.mbPay = Utils.castView(view, R.id.payment_button, "field 'mbPay'", MaterialButton.class);
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run onPayClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_details_button, "method 'onDetailsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetailsClick();
      }
    });
    // Reloads only the balance. The order and the units stay as they are.
    view = Utils.findRequiredView(source, R.id.payment_jakone_refresh, "method 'onBalanceRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBalanceRefresh();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
