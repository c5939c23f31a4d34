/*
 * Connects SettingsActivity's layout to its fields and handlers: the toolbar, the logout text and
 * its tap handler, the divider below it, and the about row's tap handler. The logout row is looked
 * up once and serves both as the tvLogout field and as the click target.
 */
package com.brivatix.dki.ancol.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.settings_logout, "field 'tvLogout' and method 'onLogoutClick'");
    // castView checks that the view already found is a TextView and throws, naming the field, if
    // it is not.
    target.tvLogout = Utils.castView(view, R.id.settings_logout, "field 'tvLogout'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    // The divider has no handler; the activity only hides it together with the logout text.
    target.vLogout = Utils.findRequiredView(source, R.id.settings_logout_divider, "field 'vLogout'");
    view = Utils.findRequiredView(source, R.id.settings_about, "method 'onAboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
