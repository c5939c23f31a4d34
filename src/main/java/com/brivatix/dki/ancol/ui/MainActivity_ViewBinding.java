/*
 * Assigns the main_navigation view to MainActivity's mNavigation when the activity is bound; if
 * the id is missing or the view is not a BottomNavigationView, binding throws.
 */
package com.brivatix.dki.ancol.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brivatix.dki.ancol.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.main_navigation, "field 'mNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
  }
}
