/*
 * Empty marker interface that OrderResultItemEpoxyModel implements; it declares no members.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

public interface OrderResultItemModelMarker {
}
