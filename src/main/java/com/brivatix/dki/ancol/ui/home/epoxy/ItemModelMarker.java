/*
 * An empty interface with no methods, so implementing it adds only a type.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

public interface ItemModelMarker {
}
