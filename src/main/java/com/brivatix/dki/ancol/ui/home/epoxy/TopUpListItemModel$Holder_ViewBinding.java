/*
 * Stores the layout, title and icon views of a top-up option into TopUpListItemModel.Holder by
 * resource id, throwing if one is missing.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class TopUpListItemModel$Holder_ViewBinding implements Unbinder {
  public TopUpListItemModel$Holder_ViewBinding(TopUpListItemModel.Holder target, View source) {
    target.vLayout = Utils.findRequiredView(source, R.id.top_up_list_item_layout, "field 'vLayout'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_up_list_item_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.top_up_list_item_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
