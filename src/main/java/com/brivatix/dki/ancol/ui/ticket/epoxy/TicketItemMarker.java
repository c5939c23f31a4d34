/*
 * Marks ticket item models; TicketListItemModel implements it, adding no members.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

public interface TicketItemMarker {
}
