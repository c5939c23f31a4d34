/*
 * An Epoxy model showing one caption string, which is written into its holder's TextView on every
 * bind.
 */
package com.brivatix.dki.ancol.ui.component;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class TextInfoViewEpoxy extends EpoxyModelWithHolder<TextInfoViewEpoxy.Holder> {

    static class Holder extends ButterKnifeEpoxyModel {
        TextView tvCaption;
    }

    String caption;

    @Override
    public void bind(Holder holder) {
        holder.tvCaption.setText(caption);
    }
}
