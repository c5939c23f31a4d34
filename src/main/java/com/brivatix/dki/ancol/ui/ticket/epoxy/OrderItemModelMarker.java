/*
 * Empty marker interface that OrderItemEpoxyModel implements; it declares no members.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

public interface OrderItemModelMarker {
}
