package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class DetailWrapInformationView_ViewBinding implements Unbinder {
  public DetailWrapInformationView_ViewBinding(final DetailWrapInformationView target, View source) {
    target.tvTitle = c_2.b(source, R.id.detail_wrap_title, "field 'tvTitle'", TextView.class);
    target.tvText = c_2.b(source, R.id.detail_wrap_text, "field 'tvText'", TextView.class);
    View view;
    // A single view is both the see-all field and the target of onSeeAllClick.
    view = c_2.a(source, R.id.detail_wrap_see_all, "field 'mbSeeAll' and method 'onSeeAllClick'");
    target.mbSeeAll = c_2.a(view, R.id.detail_wrap_see_all, "field 'mbSeeAll'", MaterialButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onSeeAllClick();
      }
    });
  }
}
