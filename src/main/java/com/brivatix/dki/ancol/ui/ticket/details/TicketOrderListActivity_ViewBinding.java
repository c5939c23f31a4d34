/*
 * Connects the list layout to the package-private fields of TicketOrderListActivity and attaches
 * its two filter tap handlers. Every lookup is required, so a missing id or wrong view type throws
 * IllegalStateException while the activity is still in onCreate. Both handlers are ButterKnife
 * DebouncingOnClickListener instances. A second tap that arrives before clicks are re-enabled
 * after the first is ignored, so a quick double tap opens a sheet only once.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;

public class TicketOrderListActivity_ViewBinding implements Unbinder {
  private TicketOrderListActivity target;

  private View recreationFilterView;

  private View statusFilterView;

  public TicketOrderListActivity_ViewBinding(TicketOrderListActivity activity, View v) {
    this.target = activity;
    activity.mToolbar = Utils.findRequiredViewAsType(v, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    activity.tvFilterTitle = Utils.findRequiredViewAsType(v, R.id.ticket_filter_recreation, "field 'tvFilterTitle'", TextView.class);
    activity.tvFilterStatusTitle = Utils.findRequiredViewAsType(v, R.id.ticket_filter_status, "field 'tvFilterStatusTitle'", TextView.class);
    activity.tvFilterStatusSubtitle = Utils.findRequiredViewAsType(v, R.id.ticket_filter_title_status, "field 'tvFilterStatusSubtitle'", TextView.class);
    activity.vEmptyLayout = Utils.findRequiredView(v, R.id.ticket_list_empty_layout, "field 'vEmptyLayout'");
    activity.ivEmpty = Utils.findRequiredViewAsType(v, R.id.ticket_list_empty_image, "field 'ivEmpty'", ImageView.class);
    activity.tvEmpty = Utils.findRequiredViewAsType(v, R.id.ticket_list_empty_caption, "field 'tvEmpty'", TextView.class);
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(v, R.id.ticket_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.ervList = Utils.findRequiredViewAsType(v, R.id.ticket_list, "field 'ervList'", EpoxyRecyclerView.class);

    // This view is both a field and a click target, and the description string names both for the
    // error message.
    recreationFilterView = Utils.findRequiredView(v, R.id.ticket_filter_recreation_layout, "field 'vFilterRecreationLayout' and method 'onTicketFilterClick'");
    activity.vFilterRecreationLayout = recreationFilterView;
    recreationFilterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler itself still checks that categories have loaded before showing the sheet.
        activity.onTicketFilterClick();
      }
    });
    activity.vFilterDivider = Utils.findRequiredView(v, R.id.ticket_filter_vertical_divider, "field 'vFilterDivider'");
    // The status layout is only a click target, and no field keeps it.
    statusFilterView = Utils.findRequiredView(v, R.id.ticket_filter_status_layout, "method 'onTicketStatusFilterClick'");
    statusFilterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This tap needs statusFilterSheet, which setupFilters builds during onCreate.
        activity.onTicketStatusFilterClick();
      }
    });
  }

  @Override
  public void unbind() {
    TicketOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvFilterTitle = null;
    target.tvFilterStatusTitle = null;
    target.tvFilterStatusSubtitle = null;
    target.vEmptyLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.swipeRefreshLayout = null;
    target.ervList = null;
    target.vFilterRecreationLayout = null;
    target.vFilterDivider = null;

    recreationFilterView.setOnClickListener(null);
    recreationFilterView = null;
    statusFilterView.setOnClickListener(null);
    statusFilterView = null;
  }
}
