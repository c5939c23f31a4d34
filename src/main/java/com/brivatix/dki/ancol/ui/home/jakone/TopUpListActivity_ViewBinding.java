/*
 * Assigns the toolbar, refresh layout and payment method list to TopUpListActivity's fields by id.
 * It throws at bind time if any required view is missing or has another type, so onCreate can use
 * the fields right after ButterKnife.bind.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;

public class TopUpListActivity_ViewBinding implements Unbinder {
  public TopUpListActivity_ViewBinding(TopUpListActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.top_up_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTopUpList =
        Utils.findRequiredViewAsType(source, R.id.top_up_list, "field 'mTopUpList'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
