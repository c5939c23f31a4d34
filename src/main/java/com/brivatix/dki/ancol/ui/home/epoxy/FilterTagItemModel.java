/*
 * Renders one filter tag as a button whose text, colours and background follow the model fields,
 * and hands taps to clickListener.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class FilterTagItemModel extends EpoxyModelWithHolder<FilterTagItemModel.Holder> {
    String text;
    boolean active;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.mbBtn.setText(text);
        // Text colour and background are both set on every bind, so a reused tag never keeps its
        // previous look: active gives white text on bg_filter_active, inactive gives
        // textColorBlack on bg_filter_passive.
        holder.mbBtn.setTextColor(ContextCompat.getColor(holder.mbBtn.getContext(), (active) ? android.R.color.white : R.color.textColorBlack));
        holder.mbBtn.setBackground(ContextCompat.getDrawable(holder.mbBtn.getContext(), (active) ? R.drawable.bg_filter_active : R.drawable.bg_filter_passive));
        holder.mbBtn.setOnClickListener(clickListener);
    }

    static class Holder extends ButterKnifeEpoxyModel {
        TextView mbBtn;
    }
}
