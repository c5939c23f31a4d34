/*
 * Copies the toolbar, calendar and selected-date text views from the inflated layout into the
 * target activity's fields. Binding fails at that point if any id is missing or the view has
 * another type.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.brivatix.dki.ancol.R;

public class ChooseDateActivity_ViewBinding implements Unbinder {
  public ChooseDateActivity_ViewBinding(ChooseDateActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.cvCalendar = Utils.findRequiredViewAsType(source, R.id.choose_date_calendar, "field 'cvCalendar'", CalendarView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.choose_date_selected, "field 'tvSelected'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the target keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
    // Views stay bound to the target.
  }
}
