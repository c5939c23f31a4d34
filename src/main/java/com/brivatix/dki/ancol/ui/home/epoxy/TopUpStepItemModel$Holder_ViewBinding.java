/*
 * Stores the layout, title, description and arrow views of an expandable top-up step into
 * TopUpStepItemModel.Holder, looking each up by its resource id.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class TopUpStepItemModel$Holder_ViewBinding implements Unbinder {
  public TopUpStepItemModel$Holder_ViewBinding(TopUpStepItemModel.Holder target, View source) {
    // vLayout is found without a type check; the other three must match their class, and any
    // missing id makes the lookup throw.
    target.vLayout = Utils.findRequiredView(source, R.id.top_up_step_item_layout, "field 'vLayout'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_up_step_item_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.top_up_step_item_description, "field 'tvDescription'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.top_up_step_item_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
