/*
 * Assigns the layout, title, text and type views of a ListItemMiniViewEpoxy$Holder by id. Each
 * text view must exist and be a TextView, or the lookup throws. unbind leaves the fields as they
 * are.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ListItemMiniViewEpoxy$Holder_ViewBinding implements Unbinder {
    public ListItemMiniViewEpoxy$Holder_ViewBinding(ListItemMiniViewEpoxy$Holder target, View source) {
        // Only the layout is taken as a plain View, since no text is set on it.
        target.vLayout = Utils.findRequiredView(source, R.id.list_item_mini_layout, "field 'vLayout'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_item_mini_title, "field 'tvTitle'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.list_item_mini_text, "field 'tvText'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.list_item_mini_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
