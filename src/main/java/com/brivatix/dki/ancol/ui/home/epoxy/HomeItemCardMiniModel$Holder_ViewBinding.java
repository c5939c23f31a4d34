/*
 * Stores the layout, image, caption and title views of a mini home card into
 * HomeItemCardMiniModel.Holder, finding each by its resource id.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class HomeItemCardMiniModel$Holder_ViewBinding implements Unbinder {
  public HomeItemCardMiniModel$Holder_ViewBinding(HomeItemCardMiniModel.Holder target, View source) {
    // vLayout is kept as a plain View; the other three lookups also check the view class, and any
    // missing id makes the lookup throw with the quoted field name in its message.
    target.vLayout = Utils.findRequiredView(source, R.id.home_item_card_mini_layout, "field 'vLayout'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.home_item_card_mini_image, "field 'ivImage'", ImageView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.home_item_card_mini_caption, "field 'tvCaption'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_item_card_mini_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
