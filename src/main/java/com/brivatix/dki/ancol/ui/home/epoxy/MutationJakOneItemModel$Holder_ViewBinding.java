/*
 * Stores the layout, icon, title, subtitle and amount views of a transaction row into
 * MutationJakOneItemModel.Holder, finding each by its resource id.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class MutationJakOneItemModel$Holder_ViewBinding implements Unbinder {
  public MutationJakOneItemModel$Holder_ViewBinding(MutationJakOneItemModel.Holder target,
      View source) {
    // vLayout needs only to exist; the other four lookups also check the class, and a missing id
    // or wrong class makes the lookup throw with the quoted field name.
    target.vLayout = Utils.findRequiredView(source, R.id.mutation_item_layout, "field 'vLayout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.mutation_item_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.mutation_item_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.mutation_item_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.mutation_item_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
