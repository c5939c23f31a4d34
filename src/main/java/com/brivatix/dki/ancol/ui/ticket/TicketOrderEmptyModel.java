package com.brivatix.dki.ancol.ui.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

/**
 * Row shown in place of an empty ticket or order list: an icon and a caption. The click listener
 * is optional; without one the row does not react to taps.
 */
public abstract class TicketOrderEmptyModel extends EpoxyModelWithHolder<TicketOrderEmptyModel.Holder> {
    String title;
    int iconRes;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.tvTitle.setText(title);
        holder.ivIcon.setImageResource(iconRes);
        // Set on every bind, also when null, so a recycled row never keeps an earlier listener.
        holder.vLayout.setOnClickListener(clickListener);
        holder.vLayout.setClickable(clickListener != null);
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        View vLayout;
        ImageView ivIcon;
        TextView tvTitle;
    }
}
