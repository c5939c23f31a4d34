/*
 * Connects HelpActivity's layout to its fields and handlers. It fills the toolbar and contact
 * view, then gives each of the four info rows a click listener that calls the matching activity
 * method. ButterKnife.bind(this) constructs it with the activity's content as the source, so the
 * layout must already be set.
 */
package com.brivatix.dki.ancol.ui.account;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.CustomerInformationView;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.civCs = Utils.findRequiredViewAsType(source, R.id.help_cs, "field 'civCs'", CustomerInformationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.help_faq, "method 'onFaqClick'");
    // The debouncing listener drops a rapid repeat tap, so one quick double tap opens the page
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_privacy, "method 'onPrivacyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_tnc, "method 'onTncClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTncClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_feedback, "method 'onFeedbackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
