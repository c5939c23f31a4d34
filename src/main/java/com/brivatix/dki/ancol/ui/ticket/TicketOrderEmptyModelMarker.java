package com.brivatix.dki.ancol.ui.ticket;

/**
 * Marker interface that TicketOrderEmptyEpoxyModel implements.
 */
public interface TicketOrderEmptyModelMarker {
}
