/*
 * Connects BuyTicketActivity to its layout by looking up each required view in the source view and
 * assigning it to the activity's package-private field. It also attaches click listeners to the
 * recreation filter, date filter and buy button, and these listeners call onTicketFilterClick,
 * onDateFilterClick and onBuyClick. ButterKnife.bind in the activity's onCreate creates it before
 * any field is read.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;

public class BuyTicketActivity_ViewBinding implements Unbinder {
  public BuyTicketActivity_ViewBinding(final BuyTicketActivity target, View source) {
    // Each lookup throws, naming the field in the message, if the id is absent from the layout or
    // the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvFilterRecreation = Utils.findRequiredViewAsType(source, R.id.ticket_buy_filter_recreation, "field 'tvFilterRecreation'", TextView.class);
    target.ervList = Utils.findRequiredViewAsType(source, R.id.ticket_buy_list, "field 'ervList'", EpoxyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ticket_buy_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.ticket_buy_scroll, "field 'nsvScroll'", NestedScrollView.class);
    target.vTrolley = Utils.findRequiredView(source, R.id.ticket_buy_trolley_layout, "field 'vTrolley'");
    target.tvTotalBooked = Utils.findRequiredViewAsType(source, R.id.ticket_buy_total, "field 'tvTotalBooked'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.ticket_buy_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvFilterDate = Utils.findRequiredViewAsType(source, R.id.ticket_buy_date, "field 'tvFilterDate'", TextView.class);
    View view;
    // The recreation filter click goes to the whole layout container, not just the label inside
    // it.
    view = Utils.findRequiredView(source, R.id.ticket_buy_filter_recreation_layout, "method 'onTicketFilterClick'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open the sheet or date screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_buy_filter_date_layout, "method 'onDateFilterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateFilterClick();
      }
    });
    // The buy button leads to viewModel.checkout with the current date.
    view = Utils.findRequiredView(source, R.id.ticket_buy_button, "method 'onBuyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
  }

  /**
   * Unbinding does nothing: the fields and listeners stay set for the activity's lifetime.
   */
  @Override
  public void unbind() {
  }
}
