package com.brivatix.dki.ancol.ui.component;

/**
 * Marker type that SmallListItemModel implements. It has no members.
 */
public interface ContentMarker {
}
