/*
 * Binds the title, button and list of a ListItemSmallViewContainer by id and routes button taps to
 * its onBtnClick. Each lookup throws if the view is missing or has the wrong type. unbind does
 * nothing, so the click listener stays attached.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class ListItemSmallViewContainer_ViewBinding implements Unbinder {
    public ListItemSmallViewContainer_ViewBinding(ListItemSmallViewContainer target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_item_small_container_title, "field 'tvTitle'", TextView.class);
        View view;
        // The button is found as a plain View first so the same instance can be cast for the field
        // and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.list_item_small_container_btn, "field 'mbBtn' and method 'onBtnClick'");
        target.mbBtn = Utils.castView(view, R.id.list_item_small_container_btn, "field 'mbBtn'", MaterialButton.class);
        // DebouncingOnClickListener filters out rapid repeated taps before it calls onBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick();
            }
        });
        target.ervList = Utils.findRequiredViewAsType(source, R.id.list_item_small_container_list, "field 'ervList'", EpoxyRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
