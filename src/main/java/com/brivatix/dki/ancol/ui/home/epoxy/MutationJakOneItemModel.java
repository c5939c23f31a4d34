/*
 * Shows one transaction row with a direction icon, title, subtitle and amount, styled by the
 * positive flag, and sends taps on the row layout to clickListener.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class MutationJakOneItemModel extends EpoxyModelWithHolder<MutationJakOneItemModel.Holder> {
    String title;
    String subtitle;
    /**
     * Shown exactly as given, so any formatting or sign must already be in the string.
     */
    String amount;
    boolean positive;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        // positive picks ic_mutation_in together with the green amount colour below, and otherwise
        // ic_mutation_out with scarlet_two; both are set on each bind so a reused row never shows
        // the previous direction.
        holder.ivIcon.setImageResource(positive ? R.drawable.ic_mutation_in : R.drawable.ic_mutation_out);
        holder.tvTitle.setText(title);
        holder.tvSubtitle.setText(subtitle);
        holder.tvAmount.setText(amount);
        holder.tvAmount.setTextColor(ContextCompat.getColor(holder.tvAmount.getContext(), (positive) ? R.color.green : R.color.scarlet_two));
        holder.vLayout.setOnClickListener(clickListener);
    }

    public static class Holder extends ButterKnifeEpoxyModel {
        View vLayout;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvAmount;
    }
}
