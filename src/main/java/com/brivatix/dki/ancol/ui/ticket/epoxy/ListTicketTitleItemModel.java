/*
 * Epoxy header row that sets title on its holder's TextView each time it is bound. The view
 * reference comes from the matching binding class.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class ListTicketTitleItemModel extends EpoxyModelWithHolder<ListTicketTitleItemModel.Holder> {

    String title;

    @Override
    public void bind(Holder holder) {
        holder.tvTitle.setText(title);
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        TextView tvTitle;
    }
}
