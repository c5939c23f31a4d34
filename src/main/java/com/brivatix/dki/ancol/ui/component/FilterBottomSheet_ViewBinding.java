/*
 * Connects FilterBottomSheet to its inflated layout. The title, root layout and radio group fields
 * are looked up by id, and the close view is wired to onCloseClick.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class FilterBottomSheet_ViewBinding implements Unbinder {

  public FilterBottomSheet_ViewBinding(final FilterBottomSheet target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.filter_title, "field 'tvTitle'", TextView.class);
    target.vRoot = Utils.findRequiredViewAsType(source, R.id.filter_root_layout, "field 'vRoot'", ConstraintLayout.class);
    target.rgFilter = Utils.findRequiredViewAsType(source, R.id.filter_radiogroup, "field 'rgFilter'", RadioGroup.class);

    // The close view is not kept in a field. It is found only so a debounced click listener can be
    // attached, and that listener dismisses the sheet through onCloseClick.
    Utils.findRequiredView(source, R.id.filter_close, "method 'onCloseClick'").setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onCloseClick();
          }
        });
  }

  @Override
  public void unbind() {
  }

}
