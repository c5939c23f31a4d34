/*
 * Stores the layout, image, caption and title views of a home card into HomeItemCardModel.Holder,
 * finding each by its resource id.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class HomeItemCardModel$Holder_ViewBinding implements Unbinder {
  public HomeItemCardModel$Holder_ViewBinding(HomeItemCardModel.Holder target, View source) {
    // vLayout is found without a type check; the others must match their class, and a missing id
    // or wrong class makes the lookup throw.
    target.vLayout = Utils.findRequiredView(source, R.id.home_item_card_layout, "field 'vLayout'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.home_item_card_image, "field 'ivImage'", ImageView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.home_item_card_caption, "field 'tvCaption'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_item_card_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
