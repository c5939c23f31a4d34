/*
 * Empty marker interface with no members, so it requires nothing of implementers.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

public interface EpoxyViewMarker {
}
