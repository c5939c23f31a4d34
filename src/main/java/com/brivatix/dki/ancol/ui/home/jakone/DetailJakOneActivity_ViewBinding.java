/*
 * Binds DetailJakOneActivity's toolbar and attaches debounced click listeners that call
 * onDownloadJakoneClick and onCreateJakoneClick on that activity.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class DetailJakOneActivity_ViewBinding implements Unbinder {
  public DetailJakOneActivity_ViewBinding(final DetailJakOneActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    // One local view variable serves both buttons; each listener must be set before the variable
    // is reassigned to the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.details_jakone_button, "method 'onDownloadJakoneClick'");
    // The debouncing listener drops further taps that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadJakoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.details_jakone_create_button, "method 'onCreateJakoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateJakoneClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
