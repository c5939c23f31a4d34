package com.brivatix.dki.ancol.ui.component;

import android.widget.TextView;

import com.airbnb.epoxy.q;

/**
 * Epoxy model showing one caption line.
 */
public abstract class TextInfoViewEpoxy extends q<TextInfoViewEpoxy.Holder> {

    static class Holder extends ButterKnifeEpoxyModel {
        TextView tvCaption;
    }

    String caption;

    @Override
    public void a(Holder holder) {
        holder.tvCaption.setText(caption);
    }
}
