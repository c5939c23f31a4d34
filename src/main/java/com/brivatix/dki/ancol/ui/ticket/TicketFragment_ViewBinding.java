/*
 * Connects TicketFragment to its layout. The constructor looks up each view by id, assigns the
 * refresh layout and both Epoxy lists to the fragment's fields, and gives four buttons debounced
 * click listeners that call the matching fragment handlers. The quoted description passed with
 * each lookup names the field or method that the view belongs to.
 */
package com.brivatix.dki.ancol.ui.ticket;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;

/**
 * Binds the ticket tab's refresh layout and both lists, and routes the buy, see-all and e-card
 * buttons to their handlers.
 */
public class TicketFragment_ViewBinding implements Unbinder {
    public TicketFragment_ViewBinding(final TicketFragment target, View source) {
        // One local is reused for each button, because only its click listener is needed after the
        // lookup.
        View view;
        // findRequiredViewAsType requires a view with this id of this type; the fragment's code
        // uses these fields without null checks.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ticket_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ervTickets = Utils.findRequiredViewAsType(source, R.id.ticket_list_tickets, "field 'ervTickets'", EpoxyRecyclerView.class);
        target.ervOrders = Utils.findRequiredViewAsType(source, R.id.ticket_list_orders, "field 'ervOrders'", EpoxyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ticket_buy_btn, "method 'onBuyClick'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
        // such click was handled, so a double tap doesn't open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket_see_all_tickets, "method 'onAllTicketsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllTicketsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ticket_see_all_orders, "method 'onAllOrdersClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllOrdersClick();
            }
        });
        // The e-card button calls onEcardClick, which opens the e-card list only when there is a
        // session.
        view = Utils.findRequiredView(source, R.id.ticket_ecard_btn, "method 'onEcardClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEcardClick();
            }
        });
    }

    /**
     * No references are released here, so the bound fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
