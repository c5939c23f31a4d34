/*
 * Holds display fields for one annual-pass order in the list. populate copies and formats them
 * from an Order and keeps the Order itself for later use.
 */
package com.brivatix.dki.ancol.ui.ticket.model;

import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.qris.FormatUtils;

public class AnnualTicketItem {
    public Order order;
    public String title;
    public String price;
    public String statusText;
    public String createdDate;
    public String quantity;
    public int statusColor;

    public AnnualTicketItem populate(Order order) {
        this.order = order;
        this.title = "Pesanan: " + order.orderNumber;
        this.price = FormatUtils.formatRupiah(order.totalPrice);
        this.statusText = order.statusText();
        this.createdDate = FormatUtils.formatTimestamp(order.createdAt, "dd MMMM");
        this.quantity = String.valueOf(order.ticketCount);
        this.statusColor = order.statusColor();

        return this;
    }
}
