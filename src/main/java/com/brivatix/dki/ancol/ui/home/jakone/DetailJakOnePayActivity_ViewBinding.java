/*
 * Assigns only the toolbar of DetailJakOnePayActivity from the inflated layout; a missing
 * my_toolbar view makes the lookup throw, naming field mToolbar.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class DetailJakOnePayActivity_ViewBinding implements Unbinder {
  public DetailJakOnePayActivity_ViewBinding(DetailJakOnePayActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
