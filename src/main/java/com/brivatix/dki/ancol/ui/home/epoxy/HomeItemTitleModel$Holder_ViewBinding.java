/*
 * Stores the filter button and the title view of a section header into HomeItemTitleModel.Holder,
 * with the button checked to be a MaterialButton.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class HomeItemTitleModel$Holder_ViewBinding implements Unbinder {
  public HomeItemTitleModel$Holder_ViewBinding(HomeItemTitleModel.Holder target, View source) {
    target.mbFilter = Utils.findRequiredViewAsType(source, R.id.home_item_title_filter, "field 'mbFilter'", MaterialButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.home_item_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
