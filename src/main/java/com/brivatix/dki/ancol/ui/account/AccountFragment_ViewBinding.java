/*
 * Connects AccountFragment's views and click handlers to the layout when the fragment is bound.
 * Plain views are looked up and cast in one step. Each button is looked up once, cast into its
 * field and given a click listener that calls the matching fragment method. The settings and help
 * views only receive listeners and are not kept in fields. Any missing id or wrong view type
 * throws, naming the field or method in the message.
 */
package com.brivatix.dki.ancol.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brivatix.dki.ancol.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * target is final so the anonymous listeners can call back into it.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    target.civImage = Utils.findRequiredViewAsType(source, R.id.account_image, "field 'civImage'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'tvName'", TextView.class);
    target.tvLastLogin = Utils.findRequiredViewAsType(source, R.id.account_last_login, "field 'tvLastLogin'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'tvEmail'", TextView.class);
    target.tvVerification = Utils.findRequiredViewAsType(source, R.id.account_verification, "field 'tvVerification'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.account_verify_email, "field 'mbVerification' and method 'onVerifyEmailClick'");
    target.mbVerification = Utils.castView(view, R.id.account_verify_email, "field 'mbVerification'", MaterialButton.class);
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap does not start two requests or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_edit_profile, "field 'mbProfile' and method 'onEditProfileClick'");
    target.mbProfile = Utils.castView(view, R.id.account_edit_profile, "field 'mbProfile'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClick();
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.account_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // The view variable is reused, and each earlier listener stays attached to its own view.
    view = Utils.findRequiredView(source, R.id.account_settings, "method 'onSettingsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_help, "method 'onHelpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
