/*
 * Holds the mini list item's layout and its three text views for binding.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

class ListItemMiniViewEpoxy$Holder extends ButterKnifeEpoxyModel {

    TextView tvText;
    TextView tvTitle;
    TextView tvType;
    View vLayout;
}
