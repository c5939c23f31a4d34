/*
 * Empty marker interface that TicketAnnualItemEpoxyModel implements; it declares no members.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

public interface TicketAnnualItemModelMarker {
}
