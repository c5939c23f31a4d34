/*
 * Assigns TermsConditionsActivity's progress bar and WebView from its layout by ID. It forwards
 * taps on tnc_button to onAgreeClick through a debouncing listener, so a quick double tap runs the
 * agreement once.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class TermsConditionsActivity_ViewBinding implements Unbinder {
  public TermsConditionsActivity_ViewBinding(final TermsConditionsActivity target, View source) {
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tnc_button, "method 'onAgreeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
  }

  /**
   * No-op: the fields and the listener remain set.
   */
  @CallSuper
  @Override
  public void unbind() {
  }
}
