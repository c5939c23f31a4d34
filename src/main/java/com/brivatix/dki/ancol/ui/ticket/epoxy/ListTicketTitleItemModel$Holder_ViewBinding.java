/*
 * Looks up the title TextView for ListTicketTitleItemModel's holder once, in the constructor. A
 * missing id or a view that is not a TextView makes the constructor throw IllegalStateException.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ListTicketTitleItemModel$Holder_ViewBinding implements Unbinder {
    public ListTicketTitleItemModel$Holder_ViewBinding(ListTicketTitleItemModel.Holder target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ticket_list_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
