/*
 * Looks up the dummy_title view in the given root and stores it in the fragment's tvTitle; a
 * missing or wrongly typed view throws at bind time.
 */
package com.brivatix.dki.ancol.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class DummyFragment_ViewBinding implements Unbinder {
  public DummyFragment_ViewBinding(DummyFragment target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dummy_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
