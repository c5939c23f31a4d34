/*
 * Empty marker interface that OrderSummaryItemEpoxyModel implements; it declares no members.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

public interface OrderSummaryItemModelMarker {
}
