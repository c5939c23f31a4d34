/*
 * Assigns the fragment's list and refresh views by id from the inflated root. Each lookup is
 * required, so a missing view or a wrong type fails at bind time.
 */
package com.brivatix.dki.ancol.ui.home;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;

public class HomeItemFragment_ViewBinding implements Unbinder {
  public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
    target.ervList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_item_list, "field 'ervList'", EpoxyRecyclerView.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_item_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
