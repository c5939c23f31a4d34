/*
 * Fills every view field of ListTicketItemModel.Holder from the row's inflated layout, with one
 * required lookup per field when the binding is created.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class ListTicketItemModel$Holder_ViewBinding implements Unbinder {
    public ListTicketItemModel$Holder_ViewBinding(ListTicketItemModel.Holder target, View source) {
        // vLayout is looked up as a plain View with no type check, so any view class is accepted
        // for it.
        target.vLayout = Utils.findRequiredView(source, R.id.ticket_list_item_layout, "field 'vLayout'");
        // Each typed lookup throws IllegalStateException if the id is missing or the view's class
        // does not match. A layout change therefore fails here rather than later inside bind().
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_img, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_price, "field 'tvPrice'", TextView.class);
        target.tvDetailsBtn = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_detail_button, "field 'tvDetailsBtn'", TextView.class);
        // mbAddBtn must be a MaterialButton because bind sets its stroke color. The plus and minus
        // buttons are typed the same way.
        target.mbAddBtn = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_button, "field 'mbAddBtn'", MaterialButton.class);
        target.mbPlusBtn = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_plus, "field 'mbPlusBtn'", MaterialButton.class);
        target.mbMinusBtn = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_minus, "field 'mbMinusBtn'", MaterialButton.class);
        target.tvCounter = Utils.findRequiredViewAsType(source, R.id.ticket_list_item_counter, "field 'tvCounter'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
