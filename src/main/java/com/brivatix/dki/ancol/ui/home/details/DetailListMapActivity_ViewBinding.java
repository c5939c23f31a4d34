/*
 * Connects the view fields of a DetailListMapActivity to views inside a given source view, and
 * later clears them. The constructor finds each required view by id, casts it to the field's type
 * and stores it on the target. It also sends clicks on the list/map button to onSeeBtnClick.
 * unbind forgets the target and nulls the same fields, so each binding can be cleared exactly
 * once.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class DetailListMapActivity_ViewBinding implements Unbinder {
    private DetailListMapActivity target;

    public DetailListMapActivity_ViewBinding(DetailListMapActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        // A single lookup serves both the field and the click handler: the button is found once,
        // then cast below and given the listener.
        View view = Utils.findRequiredView(source, R.id.details_list_map_btn, "field 'mbSeeListMap' and method 'onSeeBtnClick'");
        target.mbSeeListMap = Utils.castView(view, R.id.details_list_map_btn, "field 'mbSeeListMap'", MaterialButton.class);
        // The debouncing listener turns rapid repeated taps into a single onSeeBtnClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onSeeBtnClick();
            }
        });
        target.ervFilterList = Utils.findRequiredViewAsType(source, R.id.details_list_map_filter, "field 'ervFilterList'", EpoxyRecyclerView.class);
        target.vFilterListDivider = Utils.findRequiredView(source, R.id.details_list_map_list_divider, "field 'vFilterListDivider'");
        target.ervList = Utils.findRequiredViewAsType(source, R.id.details_list_map_list, "field 'ervList'", EpoxyRecyclerView.class);
        target.carousel = Utils.findRequiredViewAsType(source, R.id.details_list_map_carousel, "field 'carousel'", EpoxyRecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.details_list_map_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        DetailListMapActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so any later unbind call fails the check above.
        this.target = null;
        target.mToolbar = null;
        target.mbSeeListMap = null;
        target.ervFilterList = null;
        target.vFilterListDivider = null;
        target.ervList = null;
        target.carousel = null;
        target.mSwipeRefresh = null;
    }
}
