/*
 * Stores the layout, image and text views of a horizontal icon item into
 * HomeItemIconHorizontalModel.Holder, looking each up by its id and throwing if one is missing.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class HomeItemIconHorizontalModel$Holder_ViewBinding implements Unbinder {
  public HomeItemIconHorizontalModel$Holder_ViewBinding(HomeItemIconHorizontalModel.Holder target,
      View source) {
    target.vLayout = Utils.findRequiredView(source, R.id.home_item_icon_horizontal_layout, "field 'vLayout'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.home_item_icon_horizontal_image, "field 'ivImage'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.home_item_icon_horizontal_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
