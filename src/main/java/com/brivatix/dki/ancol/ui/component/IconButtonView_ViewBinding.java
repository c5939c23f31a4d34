/*
 * Binds the three text views of IconButtonView by id. Each gets a debounced click listener that
 * calls the matching onFirstClick, onSecondClick or onThirdClick method on the view.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class IconButtonView_ViewBinding implements Unbinder {

  public IconButtonView_ViewBinding(final IconButtonView target, View source) {
    View view;
    // Each id is looked up once as a plain view and then cast to TextView for the field. The same
    // view object receives the click listener, so the field and the click target are always the
    // same widget.
    view = Utils.findRequiredView(source, R.id.icon_button_first, "field 'tvFirst' and method 'onFirstClick'");
    // castView throws an exception naming the field if the view under this id is not a TextView.
    target.tvFirst = Utils.castView(view, R.id.icon_button_first, "field 'tvFirst'", TextView.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onFirstClick();
          }
        });

    view = Utils.findRequiredView(source, R.id.icon_button_second, "field 'tvSecond' and method 'onSecondClick'");
    target.tvSecond = Utils.castView(view, R.id.icon_button_second, "field 'tvSecond'", TextView.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onSecondClick();
          }
        });

    view = Utils.findRequiredView(source, R.id.icon_button_third, "field 'tvThird' and method 'onThirdClick'");
    target.tvThird = Utils.castView(view, R.id.icon_button_third, "field 'tvThird'", TextView.class);
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onThirdClick();
          }
        });
  }

  @Override
  public void unbind() {
  }

}
