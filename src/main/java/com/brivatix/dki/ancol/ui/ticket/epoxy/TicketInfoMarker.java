/*
 * Marks ticket info models; TicketInfoListModel implements it, adding no members.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

public interface TicketInfoMarker {
}
