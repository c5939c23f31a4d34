/*
 * Turns two lists, ticket items and annual order items, into Epoxy row models and forwards row
 * taps by position to a Callbacks owner. Callers push data with setTickets and setOrders, and each
 * call replaces its list and requests a rebuild. buildModels then emits a single empty-state row
 * when both lists are empty; otherwise it emits every ticket row followed by every order row.
 * Model building and diffing both run on Epoxy's shared background handler, so buildModels must
 * not touch views.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;

import com.airbnb.epoxy.EpoxyAsyncUtil;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.ticket.TicketOrderEmptyEpoxyModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.OrderItemEpoxyModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.OrderItemModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.TicketItemEpoxyModel;
import com.brivatix.dki.ancol.ui.ticket.epoxy.TicketItemModel;
import com.brivatix.dki.ancol.ui.ticket.model.AnnualTicketItem;
import com.brivatix.dki.ancol.ui.ticket.model.TicketItem;

import java.util.Collections;
import java.util.List;

public class TicketOrderController extends EpoxyController {

  /**
   * Both lists start empty rather than null, so a build before any data arrives shows the empty
   * row. They are held by reference and must never be set to null, since buildModels calls size on
   * them.
   */
  private List<TicketItem> tickets = Collections.emptyList();
  private List<AnnualTicketItem> orders = Collections.emptyList();

  private final Callbacks callbacks;

  public TicketOrderController(Callbacks callbacks) {
    // The first handler runs buildModels and the second runs the diff, taking both off the main
    // thread.
    super(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler());
    this.callbacks = callbacks;
    setDebugLoggingEnabled(true);
  }

  @Override
  protected void buildModels() {
    // The early return means the empty row never appears alongside real rows.
    if (tickets.size() == 0 && orders.size() == 0) {
      TicketOrderEmptyEpoxyModel emptyModel = new TicketOrderEmptyEpoxyModel();
      // A fixed string id keeps the empty row stable across rebuilds.
      emptyModel.setIdCharSequence("empty");
      emptyModel.text("Anda belum memiliki tiket.");
      emptyModel.icon(R.drawable.ic_ticket);
      emptyModel.addTo(this);
      return;
    }

    for (int i = 0; i < tickets.size(); i++) {
      final TicketItem ticket = tickets.get(i);
      TicketItemEpoxyModel tev = new TicketItemEpoxyModel();
      // Row identity across rebuilds depends on how TicketItem defines hashCode.
      tev.setId(ticket.hashCode());
      tev.setTitle(ticket.itemName);
      tev.setSubtitle(ticket.unitName);
      tev.setDate(ticket.arrivalDate);
      tev.setTotalTicket(ticket.quantity);
      tev.setIconUrl(ticket.unitIcon);
      tev.setStatus(ticket.statusLabel);
      tev.setClickListener(new OnModelClickListener<TicketItemEpoxyModel, TicketItemModel.Holder>() {
        @Override
        public void onClick(TicketItemEpoxyModel model, TicketItemModel.Holder holder, View view, int position) {
          // The position passed here is the adapter position. Tickets come first, so it equals the
          // index in tickets.
          callbacks.onTicketClick(position);
        }
      });
      tev.addTo(this);
    }

    for (int i = 0; i < orders.size(); i++) {
      final AnnualTicketItem order = orders.get(i);
      OrderItemEpoxyModel oev = new OrderItemEpoxyModel();
      // As with tickets, the row id comes from the item's hashCode.
      oev.id(order.hashCode());
      oev.setOrderId(order.title);
      oev.setDate(order.createdDate);
      oev.setPrice(order.price);
      oev.setTotalTicket(order.quantity);
      oev.setStatus(order.statusText);
      oev.setStatusColor(order.statusColor);
      oev.setClickListener(new OnModelClickListener<OrderItemEpoxyModel, OrderItemModel.Holder>() {
        @Override
        public void onClick(OrderItemEpoxyModel model, OrderItemModel.Holder holder, View view, int position) {
          // Orders follow the ticket rows, so when tickets is non-empty this position is offset by
          // tickets.size(). For example, with 2 tickets the first order reports 2.
          callbacks.onOrderClick(position);
        }
      });
      oev.addTo(this);
    }

  }

  public void setOrders(List<AnnualTicketItem> orders) {
    this.orders = orders;
    // Each setter triggers its own rebuild, so setting both lists back to back schedules two
    // requests.
    requestModelBuild();
  }

  public void setTickets(List<TicketItem> tickets) {
    this.tickets = tickets;
    requestModelBuild();
  }

  public interface Callbacks {
    void onTicketClick(int position);
    void onOrderClick(int position);
  }

}
