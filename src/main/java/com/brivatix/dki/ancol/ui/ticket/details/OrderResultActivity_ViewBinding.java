/*
 * Fills OrderResultActivity's toolbar, refresh layout, header views, help view and ticket list
 * from the inflated layout, and wires the details button to onDetailsClick. Each lookup fails at
 * bind time if its id is missing or the view has another type.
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
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;

public class OrderResultActivity_ViewBinding implements Unbinder {
  public OrderResultActivity_ViewBinding(final OrderResultActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_result_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.order_result_image, "field 'ivLogo'", ImageView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.order_result_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.order_result_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_result_number, "field 'tvOrderNumber'", TextView.class);
    target.civHelp = Utils.findRequiredViewAsType(source, R.id.order_result_help, "field 'civHelp'", CustomerInformationView.class);
    target.ervList = Utils.findRequiredViewAsType(source, R.id.order_result_list, "field 'ervList'", EpoxyRecyclerView.class);
    View view;
    // The button is looked up only to attach the listener; no field keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.order_result_details_button, "method 'onDetailsClick'");
    // ButterKnife's debouncing listener drops further clicks until the next main-thread frame, so
    // a double tap calls onDetailsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClick();
      }
    });
  }

  /**
   * Nothing is detached or cleared, so the listener and view fields remain after unbinding.
   */
  @Override
  public void unbind() {
    // Views stay bound to the target.
  }
}
