/*
 * Epoxy row that shows one line of text. bind copies text into the holder's TextView, which the
 * matching binding class looks up.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class ListTicketInfoModel extends EpoxyModelWithHolder<ListTicketInfoModel.Holder> {

    String text;

    @Override
    public void bind(Holder holder) {
        holder.tvText.setText(text);
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        TextView tvText;
    }
}
