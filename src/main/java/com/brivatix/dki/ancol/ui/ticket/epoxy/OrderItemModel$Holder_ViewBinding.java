/*
 * Wires OrderItemModel.Holder to its inflated layout, with one required lookup per field in the
 * constructor.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class OrderItemModel$Holder_ViewBinding implements Unbinder {
    public OrderItemModel$Holder_ViewBinding(OrderItemModel.Holder target, View source) {
        // clRoot must be a ConstraintLayout, because OrderItemModel.bind replaces its layout
        // params with ConstraintLayout.LayoutParams when a width is set.
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.order_item_root, "field 'clRoot'", ConstraintLayout.class);
        // Fetched as a plain View. It only receives the row's click listener.
        target.vLayout = Utils.findRequiredView(source, R.id.order_item_layout, "field 'vLayout'");
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.order_item_price, "field 'tvPrice'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.order_item_id, "field 'tvOrderId'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.order_item_date, "field 'tvDate'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.order_item_total, "field 'tvTotal'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.order_item_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
