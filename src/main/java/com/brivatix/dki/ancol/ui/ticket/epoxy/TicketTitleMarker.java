/*
 * Marks ticket title models; TicketTitleListModel implements it, adding no members.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

public interface TicketTitleMarker {
}
