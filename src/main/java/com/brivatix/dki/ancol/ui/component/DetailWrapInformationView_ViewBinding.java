/*
 * Binds DetailWrapInformationView's title, text and expand button, and sends the button's taps to
 * onSeeAllClick. It is created through ButterKnife.bind once the view has inflated its layout.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class DetailWrapInformationView_ViewBinding implements Unbinder {
  public DetailWrapInformationView_ViewBinding(final DetailWrapInformationView target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.detail_wrap_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.detail_wrap_text, "field 'tvText'", TextView.class);
    View view;
    // The button is looked up once and used as both the mbSeeAll field and the click target;
    // castView throws, naming the field, if the view is not a MaterialButton.
    view = Utils.findRequiredView(source, R.id.detail_wrap_see_all, "field 'mbSeeAll' and method 'onSeeAllClick'");
    target.mbSeeAll = Utils.castView(view, R.id.detail_wrap_see_all, "field 'mbSeeAll'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
