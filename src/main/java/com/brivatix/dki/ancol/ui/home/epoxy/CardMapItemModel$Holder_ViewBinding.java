/*
 * Fills the six view fields of a CardMapItemModel.Holder by looking each one up by its resource id
 * under source, so that CardMapItemModel.bind finds its type label, type icon, image, caption,
 * title and card layout already in place.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class CardMapItemModel$Holder_ViewBinding implements Unbinder {
  public CardMapItemModel$Holder_ViewBinding(CardMapItemModel.Holder target, View source) {
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name only goes into that error message.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.card_map_item_type, "field 'tvType'", TextView.class);
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.card_map_item_type_icon, "field 'ivTypeIcon'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.card_map_item_image, "field 'ivImage'", ImageView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.card_map_item_caption, "field 'tvCaption'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.card_map_item_title, "field 'tvTitle'", TextView.class);
    target.vLayout = Utils.findRequiredView(source, R.id.card_map_item_layout, "field 'vLayout'");
  }

  @Override
  public void unbind() {
  }
}
