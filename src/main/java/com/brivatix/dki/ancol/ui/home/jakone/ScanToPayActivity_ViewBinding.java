/*
 * Assigns the toolbar, the scanner container and the flash button to ScanToPayActivity's fields by
 * id, throwing if a required view is missing or has the wrong type. The container is typed as
 * ViewGroup because the activity adds the scanner view into it.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ScanToPayActivity_ViewBinding implements Unbinder {
  public ScanToPayActivity_ViewBinding(ScanToPayActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.scantopay_scanner, "field 'mFrameLayout'", ViewGroup.class);
    target.ibFlash = Utils.findRequiredViewAsType(source, R.id.scantopay_flash, "field 'ibFlash'", ImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
