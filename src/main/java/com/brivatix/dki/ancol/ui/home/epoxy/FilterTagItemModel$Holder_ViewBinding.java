/*
 * Looks up the single button of a filter tag by its id and stores it in FilterTagItemModel.Holder,
 * throwing if it is missing or is not a TextView.
 */
package com.brivatix.dki.ancol.ui.home.epoxy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class FilterTagItemModel$Holder_ViewBinding implements Unbinder {
  public FilterTagItemModel$Holder_ViewBinding(FilterTagItemModel.Holder target, View source) {
    target.mbBtn = Utils.findRequiredViewAsType(source, R.id.filter_tag_item_btn, "field 'mbBtn'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
