/*
 * Connects TicketAnnualListActivity's view fields to the views in its layout and sends clicks on
 * the add button to onAddAnnualClick. The constructor looks up each view by id and fails if a view
 * is missing or has the wrong type. unbind clears the fields and the listener.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivatix.dki.ancol.R;

public class TicketAnnualListActivity_ViewBinding implements Unbinder {
  private TicketAnnualListActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View addAnnualView;

  public TicketAnnualListActivity_ViewBinding(TicketAnnualListActivity target, View view) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.vEmptyLayout = Utils.findRequiredView(view, R.id.ticket_list_annual_empty_layout, "field 'vEmptyLayout'");
    target.ivEmpty = Utils.findRequiredViewAsType(view, R.id.ticket_list_annual_empty_image, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.ticket_list_annual_empty_caption, "field 'tvEmpty'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.ticket_list_annual_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ervList = Utils.findRequiredViewAsType(view, R.id.ticket_list_annual, "field 'ervList'", EpoxyRecyclerView.class);
    // One lookup serves both the field and the click handler. The quoted text names both in the
    // error raised if the view is missing.
    addAnnualView = Utils.findRequiredView(view, R.id.ticket_list_annual_add_btn, "field 'fabAddAnnual' and method 'onAddAnnualClick'");
    target.fabAddAnnual = Utils.castView(addAnnualView, R.id.ticket_list_annual_add_btn, "field 'fabAddAnnual'", FloatingActionButton.class);
    // The debouncing listener ignores a repeat click that arrives before the current one has been
    // handled, so a double tap does not open the add screen twice.
    addAnnualView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAnnualClick();
      }
    });
  }

  @Override
  public void unbind() {
    TicketAnnualListActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.vEmptyLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.swipeRefreshLayout = null;
    target.ervList = null;
    target.fabAddAnnual = null;

    // Removing the listener drops the handler's reference to the activity.
    addAnnualView.setOnClickListener(null);
    addAnnualView = null;
  }
}
