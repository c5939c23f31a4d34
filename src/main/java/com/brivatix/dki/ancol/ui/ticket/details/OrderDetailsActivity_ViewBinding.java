/*
 * Fills OrderDetailsActivity's toolbar, list, price views and date views from the inflated layout.
 * Each lookup fails at bind time if its id is absent or the view has another type. setupContent
 * relies on every one of these fields being set.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Runs when the activity binds itself after setContentView, so source must already hold the
   * inflated layout.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.ervList = Utils.findRequiredViewAsType(source, R.id.order_details_list, "field 'ervList'", EpoxyRecyclerView.class);
    target.tvSubtotalCaption = Utils.findRequiredViewAsType(source, R.id.order_details_subtotal_caption, "field 'tvSubtotalCaption'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.order_details_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvAdminFeeCaption = Utils.findRequiredViewAsType(source, R.id.order_details_admin_caption, "field 'tvAdminFeeCaption'", TextView.class);
    target.tvAdminFee = Utils.findRequiredViewAsType(source, R.id.order_details_admin, "field 'tvAdminFee'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.order_details_total, "field 'tvTotal'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.order_details_date, "field 'tvDate'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.order_details_item_date, "field 'tvItemDate'", TextView.class);
  }

  /**
   * Unbinding clears nothing, so the activity keeps its view references after this call.
   */
  @Override
  public void unbind() {
    // Views stay bound to the target.
  }
}
