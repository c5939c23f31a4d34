/*
 * Declares an empty interface with no methods, which TextInfoModel implements.
 */
package com.brivatix.dki.ancol.ui.component;

public interface TextInfoMarker {
}
