/*
 * Holds display fields for one annual-pass order in the list. populate copies and formats them
 * from an Order and keeps the Order itself for later use.
 */
package com.brivatix.dki.ancol.ui.ticket.model;

import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.qris.FormatUtils;

public class AnnualTicketItem {
    public Order ticket;
    public String title;
    public String visitDate;
    public String validity;
    public String expiryDate;
    public String quantity;
    public int status;

    /**
     * The field names do not match their contents: visitDate holds the formatted total price,
     * validity holds the status text, and expiryDate holds the creation date in "dd MMMM" form.
     */
    public AnnualTicketItem populate(Order ticket) {
        this.ticket = ticket;
        this.title = "Pesanan: " + ticket.orderNumber;
        this.visitDate = FormatUtils.formatRupiah(ticket.totalPrice);
        this.validity = ticket.statusText();
        this.expiryDate = FormatUtils.formatTimestamp(ticket.createdAt, "dd MMMM");
        this.quantity = String.valueOf(ticket.ticketCount);
        this.status = ticket.statusColor();

        return this;
    }
}
