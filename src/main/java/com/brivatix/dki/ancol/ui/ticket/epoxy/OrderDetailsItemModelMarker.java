/*
 * Empty marker interface that OrderDetailsItemEpoxyModel implements; it declares no members.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

public interface OrderDetailsItemModelMarker {
}
