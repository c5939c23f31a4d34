/*
 * Assigns the layout, title, caption, type and type-icon views of a ListItemFacilitySmallViewEpoxy
 * holder by id. The layout is taken as a plain View, with no type check. Each other view must
 * exist and match its declared class.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ListItemFacilitySmallViewEpoxy$Holder_ViewBinding implements Unbinder {
    public ListItemFacilitySmallViewEpoxy$Holder_ViewBinding(ListItemFacilitySmallViewEpoxy.Holder target, View source) {
        // vLayout only needs to accept a click listener, so no cast is done.
        target.vLayout = Utils.findRequiredView(source, R.id.list_item_small_facility_layout, "field 'vLayout'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_item_small_facility_title, "field 'tvTitle'", TextView.class);
        target.tvCaption = Utils.findRequiredViewAsType(source, R.id.list_item_small_facility_caption, "field 'tvCaption'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.list_item_small_facility_type, "field 'tvType'", TextView.class);
        target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.list_item_small_facility_type_icon, "field 'ivTypeIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
