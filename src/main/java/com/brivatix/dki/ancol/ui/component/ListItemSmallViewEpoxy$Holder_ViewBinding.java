/*
 * Assigns the layout, image, title, subtitle, type and type-icon views of a ListItemSmallViewEpoxy
 * holder by id. The layout is taken as a plain View, and each other view must match its declared
 * class. unbind leaves the fields in place.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ListItemSmallViewEpoxy$Holder_ViewBinding implements Unbinder {
    public ListItemSmallViewEpoxy$Holder_ViewBinding(ListItemSmallViewEpoxy.Holder target, View source) {
        // No cast is done here because the layout only receives a click listener.
        target.vLayout = Utils.findRequiredView(source, R.id.list_item_small_layout, "field 'vLayout'");
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.list_item_small_img, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_item_small_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.list_item_small_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.list_item_small_type, "field 'tvType'", TextView.class);
        target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.list_item_small_type_icon, "field 'ivTypeIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
