/*
 * Shows a section title with an optional filter button whose text, visibility and click handler
 * come from the model fields.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.ui.component.ButterKnifeEpoxyModel;

public abstract class HomeItemTitleModel extends EpoxyModelWithHolder<HomeItemTitleModel.Holder> {
    String title;
    String filterText;
    boolean filterVisible;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.tvTitle.setText(title);
        holder.mbFilter.setText(filterText);
        // filterVisible false gives GONE, so the hidden button takes no space; the listener below
        // is still attached to it.
        holder.mbFilter.setVisibility(filterVisible ? View.VISIBLE : View.GONE);
        holder.mbFilter.setOnClickListener(clickListener);
    }

    static class Holder extends ButterKnifeEpoxyModel {
        MaterialButton mbFilter;
        TextView tvTitle;
    }
}
