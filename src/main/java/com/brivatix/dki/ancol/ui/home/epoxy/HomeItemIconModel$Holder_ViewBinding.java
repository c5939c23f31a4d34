/*
 * Stores the icon and title views of an icon item into HomeItemIconModel.Holder by resource id,
 * throwing if either is missing or has the wrong class.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class HomeItemIconModel$Holder_ViewBinding implements Unbinder {
  public HomeItemIconModel$Holder_ViewBinding(HomeItemIconModel.Holder target, View source) {
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.home_item_icon_image, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_item_icon_text, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
