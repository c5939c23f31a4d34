/*
 * Assigns the label and value text views of ListInformationItemView from its inflated layout,
 * looked up by id.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ListInformationItemView_ViewBinding implements Unbinder {

  public ListInformationItemView_ViewBinding(final ListInformationItemView target,
      View source) {
    // A missing id or a view that is not a TextView makes these lookups throw, so both must be in
    // the layout.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.information_list_item_text, "field 'tvText'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.information_list_item_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
  }

}
