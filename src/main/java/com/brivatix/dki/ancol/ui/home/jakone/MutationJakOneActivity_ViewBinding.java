/*
 * Looks up the mutation screen's toolbar, list, refresh layout and balance text by id and assigns
 * them to the activity's fields. findRequiredViewAsType throws at bind time if a view is missing
 * or has a different type.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;

public class MutationJakOneActivity_ViewBinding implements Unbinder {
  /**
   * The target fields are package-private because this class sets them directly from the same
   * package.
   */
  public MutationJakOneActivity_ViewBinding(MutationJakOneActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.ervList = Utils.findRequiredViewAsType(source, R.id.mutation_jakone_list, "field 'ervList'", EpoxyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mutation_jakone_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.mutation_jakone_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
