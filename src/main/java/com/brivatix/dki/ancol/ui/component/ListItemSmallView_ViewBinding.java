/*
 * Assigns the image, title, subtitle and type views of a ListItemSmallView by id. Each lookup
 * throws if the view is missing or has the wrong type. unbind does nothing.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ListItemSmallView_ViewBinding implements Unbinder {
    public ListItemSmallView_ViewBinding(ListItemSmallView target, View source) {
        // Only these four fields are bound, and ListItemSmallView's setters use only these.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.list_item_small_img, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_item_small_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.list_item_small_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.list_item_small_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
