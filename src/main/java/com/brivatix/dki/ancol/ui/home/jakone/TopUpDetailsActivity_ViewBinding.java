/*
 * Assigns the details screen's toolbar, steps list and three text views to the activity's fields.
 * It also wires the copy button to onCopyClick. Each lookup throws if a required view is missing
 * or has the wrong type. The target parameter is final so the anonymous listener can capture it.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.brivatix.dki.ancol.R;

public class TopUpDetailsActivity_ViewBinding implements Unbinder {
  public TopUpDetailsActivity_ViewBinding(final TopUpDetailsActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHowList = Utils.findRequiredViewAsType(source, R.id.top_up_details_how_list, "field 'mHowList'", EpoxyRecyclerView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.top_up_details_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.top_up_details_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.top_up_details_name, "field 'tvName'", TextView.class);

    // The copy button is looked up without storing it in a field, because only its click is
    // needed.
    Utils.findRequiredView(source, R.id.top_up_details_bank_number_copy, "method 'onCopyClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onCopyClick();
          }
        });
  }

  @Override
  public void unbind() {
  }
}
