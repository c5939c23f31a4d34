/*
 * Fills AboutActivity's toolbar from my_toolbar and its title from about_title when the activity
 * is bound; each lookup throws if the view is missing or of another type.
 */
package com.brivatix.dki.ancol.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
