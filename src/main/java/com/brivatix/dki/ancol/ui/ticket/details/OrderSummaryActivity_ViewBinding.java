/*
 * Wires OrderSummaryActivity's view fields and its button click to views in the inflated layout,
 * and is created when ButterKnife.bind is called with the activity.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;

public class OrderSummaryActivity_ViewBinding implements Unbinder {
  public OrderSummaryActivity_ViewBinding(final OrderSummaryActivity target, View source) {
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type, so the layout and the field types must stay in step.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.ervList = Utils.findRequiredViewAsType(source, R.id.order_summary_list, "field 'ervList'", EpoxyRecyclerView.class);
    target.tvSubtotalCaption = Utils.findRequiredViewAsType(source, R.id.order_summary_subtotal_caption, "field 'tvSubtotalCaption'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.order_summary_subtotal, "field 'tvSubtotal'", TextView.class);
    target.tvAdminFeeCaption = Utils.findRequiredViewAsType(source, R.id.order_summary_admin_caption, "field 'tvAdminFeeCaption'", TextView.class);
    target.tvAdminFee = Utils.findRequiredViewAsType(source, R.id.order_summary_admin, "field 'tvAdminFee'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.order_summary_total, "field 'tvTotal'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.order_summary_date, "field 'tvDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.order_summary_button, "method 'onBtnClick'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap calls onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  /**
   * Nothing is cleared here, so the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
