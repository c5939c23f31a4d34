package com.brivatix.dki.ancol.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.brivatix.dki.ancol.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    target.mToolbar = c_2.b(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // One lookup serves both the typed field and the click handler, since both refer to the same
    // view.
    view = c_2.a(source, R.id.settings_logout, "field 'tvLogout' and method 'onLogoutClick'");
    target.tvLogout = c_2.a(view, R.id.settings_logout, "field 'tvLogout'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onLogoutClick();
      }
    });
    // The divider is hidden together with the logout text, so it is bound as a plain View.
    target.vLogout = c_2.a(source, R.id.settings_logout_divider, "field 'vLogout'");
    view = c_2.a(source, R.id.settings_about, "method 'onAboutClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onAboutClick();
      }
    });
  }
}
