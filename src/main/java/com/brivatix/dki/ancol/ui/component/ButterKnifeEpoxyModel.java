package com.brivatix.dki.ancol.ui.component;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

/**
 * Base of the Epoxy holders. Binding the item view fills the subclass's fields through its
 * Outer$Holder_ViewBinding class, found by ButterKnife from the holder's class name.
 */
public abstract class ButterKnifeEpoxyModel extends EpoxyHolder {

    @Override
    protected void bindView(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
