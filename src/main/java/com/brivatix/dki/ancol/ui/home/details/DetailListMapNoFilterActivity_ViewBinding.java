/*
 * Connects the view fields of a DetailListMapNoFilterActivity to views inside a given source view,
 * and later clears them. The constructor finds each required view by id, casts it and assigns it.
 * Clicks on the list/map button go through a debouncing listener to onSeeBtnClick. unbind drops
 * the target and nulls every field it set, and it may be called only once.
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

public class DetailListMapNoFilterActivity_ViewBinding implements Unbinder {
    private DetailListMapNoFilterActivity target;

    public DetailListMapNoFilterActivity_ViewBinding(DetailListMapNoFilterActivity target,
            View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        // One lookup supplies both the button field and the view that receives the click listener.
        View view = Utils.findRequiredView(source, R.id.details_list_map_btn, "field 'mbSeeListMap' and method 'onSeeBtnClick'");
        target.mbSeeListMap = Utils.castView(view, R.id.details_list_map_btn, "field 'mbSeeListMap'", MaterialButton.class);
        // Rapid repeated taps are collapsed, so onSeeBtnClick does not run twice for a quick
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onSeeBtnClick();
            }
        });
        // The filter list and its divider are bound even though this activity hides them in
        // setupRecyclerViews.
        target.ervFilterList = Utils.findRequiredViewAsType(source, R.id.details_list_map_filter, "field 'ervFilterList'", EpoxyRecyclerView.class);
        target.vFilterListDivider = Utils.findRequiredView(source, R.id.details_list_map_list_divider, "field 'vFilterListDivider'");
        target.ervList = Utils.findRequiredViewAsType(source, R.id.details_list_map_list, "field 'ervList'", EpoxyRecyclerView.class);
        target.carousel = Utils.findRequiredViewAsType(source, R.id.details_list_map_carousel, "field 'carousel'", EpoxyRecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.details_list_map_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        DetailListMapNoFilterActivity target = this.target;
        // Calling unbind again throws, since the target is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
