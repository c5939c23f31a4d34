/*
 * Fills the five views of OrderDetailsItemModel.Holder from its inflated layout, with one required
 * lookup per field when the binding is constructed.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class OrderDetailsItemModel$Holder_ViewBinding implements Unbinder {
    public OrderDetailsItemModel$Holder_ViewBinding(OrderDetailsItemModel.Holder target, View source) {
        // Each lookup throws IllegalStateException if the id is missing or the view has a
        // different class. Once the constructor returns, every field is therefore non-null.
        target.ivRecreation = Utils.findRequiredViewAsType(source, R.id.order_details_item_img, "field 'ivRecreation'", ImageView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.order_details_item_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.order_details_item_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.order_details_item_price, "field 'tvPrice'", TextView.class);
        target.tvTicketTotal = Utils.findRequiredViewAsType(source, R.id.order_details_item_total, "field 'tvTicketTotal'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
