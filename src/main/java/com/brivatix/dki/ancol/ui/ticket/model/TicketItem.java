/*
 * Holds display fields for one ticket order, filled from a TicketOrder by populate.
 */
package com.brivatix.dki.ancol.ui.ticket.model;

import com.brivatix.dki.ancol.model.ticket.TicketOrder;
import com.brivatix.dki.ancol.qris.FormatUtils;

public class TicketItem {
    public String itemName;
    public String unitName;
    public String unitIcon;
    public String arrivalDate;
    public String quantity;
    public boolean expired = false;
    public boolean used = false;
    public String statusLabel;
    public TicketOrder ticket;

    public TicketItem populate(TicketOrder ticket) {
        this.ticket = ticket;
        this.itemName = ticket.name;
        this.unitName = ticket.unitName;
        this.unitIcon = ticket.unitLabel;
        // Left as an empty string, not null, when the order has no date.
        this.arrivalDate = ticket.date != null ? "Tanggal Kedatangan : " + FormatUtils.formatIndonesianDate(ticket.date) : "";
        this.quantity = String.valueOf(ticket.itemCount);
        // used is read from isUsed() and expired from isExpired(). The label checks used first,
        // so when both are true it shows "Telah Digunakan"; when neither is true it is empty.
        this.used = ticket.isUsed();
        this.expired = ticket.isExpired();
        this.statusLabel = used ? "Telah Digunakan" : expired ? "Kedaluwarsa" : "";
        return this;
    }
}
