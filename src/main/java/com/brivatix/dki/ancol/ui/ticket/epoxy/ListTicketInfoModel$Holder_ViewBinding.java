/*
 * Connects ListTicketInfoModel's holder to its inflated row by looking up its single text view
 * once, in the constructor.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

/**
 * Binds ticket_list_info_text to tvText. findRequiredViewAsType checks the view's type against TextView.
 */
public class ListTicketInfoModel$Holder_ViewBinding implements Unbinder {
    public ListTicketInfoModel$Holder_ViewBinding(ListTicketInfoModel.Holder target, View source) {
        // If the layout lacks this id, the constructor throws instead of leaving tvText null.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.ticket_list_info_text, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
