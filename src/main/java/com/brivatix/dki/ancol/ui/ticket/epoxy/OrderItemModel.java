/*
 * Epoxy card for one order. bind copies the preformatted strings, colors the status text, sets the
 * click handler and can fix the card's width.
 */
package com.brivatix.dki.ancol.ui.ticket.epoxy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class OrderItemModel extends EpoxyModelWithHolder<OrderItemModel.Holder> {
    int width;
    String price;
    String orderId;
    String total;
    String status;
    /**
     * A color resource id that ContextCompat resolves on each bind. It must name a real color,
     * because an unknown id such as the default 0 makes getColor throw
     * Resources.NotFoundException.
     */
    int statusColor;
    String date;
    View.OnClickListener onClick;

    @Override
    public void bind(Holder holder) {
        holder.tvOrderId.setText(orderId);
        holder.tvPrice.setText(price);
        holder.tvStatus.setText(status);
        holder.tvStatus.setTextColor(ContextCompat.getColor(holder.tvStatus.getContext(), statusColor));
        holder.tvDate.setText(date);
        holder.tvTotal.setText(total);
        holder.vLayout.setOnClickListener(onClick);

        // width 0 keeps the layout's own params. Any other value, for example 300, installs new
        // params 300 px wide with wrap-content height, which drops the margins and constraints the
        // root had before.
        if (width != 0) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.clRoot.setLayoutParams(layoutParams);
        }
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        ConstraintLayout clRoot;
        View vLayout;
        TextView tvPrice;
        TextView tvOrderId;
        TextView tvDate;
        TextView tvTotal;
        TextView tvStatus;
    }
}
