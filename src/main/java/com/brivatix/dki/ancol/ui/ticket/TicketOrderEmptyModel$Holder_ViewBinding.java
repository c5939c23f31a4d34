/*
 * Fills the three view fields of an empty-row holder from its item view when the holder base class
 * calls ButterKnife.bind.
 */
package com.brivatix.dki.ancol.ui.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

/**
 * Binds the empty row's views; vLayout is the whole row and takes the optional click listener.
 */
public class TicketOrderEmptyModel$Holder_ViewBinding implements Unbinder {
    public TicketOrderEmptyModel$Holder_ViewBinding(TicketOrderEmptyModel.Holder target, View source) {
        // Each lookup throws if the id is absent from the row layout, and the quoted field name
        // goes into that error.
        target.vLayout = Utils.findRequiredView(source, R.id.ticket_order_empty_layout, "field 'vLayout'");
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ticket_order_empty_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ticket_order_empty_text, "field 'tvTitle'", TextView.class);
    }

    /**
     * Nothing is released, so the holder keeps its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
